// Stand-in for an ads-SDK internal: an ad response.
package app.engine;

import client.AdSizeParcel;
import client.RequestInfoParcel;

/**
 * An ad response: format, ad id, version code, extras and request info.
 */
public class AdResponse extends BaseAdResponse {

    public final AdSizeParcel format;
    public final String adId;
    public final int versionCode;
    public final Object extras;
    public final RequestInfoParcel info;

    public AdResponse(AdSizeParcel format, String adId, int versionCode, Object extras, RequestInfoParcel info) {
        this.format = format;
        this.adId = adId;
        this.versionCode = versionCode;
        this.extras = extras;
        this.info = info;
    }
}
