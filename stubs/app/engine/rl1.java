// Stand-in for an ads-SDK internal (obfuscated name kept): a request: its format d, ad id f and info j.
package app.engine;

import client.AdSizeParcel;
import client.RequestInfoParcel;

/**
 * An ad request.
 */
public class rl1 {

    public AdSizeParcel d;
    public String f;
    public RequestInfoParcel j;
}
