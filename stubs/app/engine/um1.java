// Stand-in for an ads-SDK internal (obfuscated name kept): an ad response.
package app.engine;

import d3.b4_2;
import d3.q3_2;

/**
 * An ad response: format, ad id, version code, extras and request info.
 */
public class um1 extends tm1 {

    public final q3_2 format;
    public final String adId;
    public final int versionCode;
    public final Object extras;
    public final b4_2 info;

    public um1(q3_2 format, String adId, int versionCode, Object extras, b4_2 info) {
        this.format = format;
        this.adId = adId;
        this.versionCode = versionCode;
        this.extras = extras;
        this.info = info;
    }
}
