// Stand-in for an ads-SDK internal: an ad load request: its format, ad id and request info.
package app.engine;

import client.AdSizeParcel;
import client.RequestInfoParcel;

/**
 * An ad request.
 */
public class AdLoadRequest {

    public AdSizeParcel format;
    public String adId;
    public RequestInfoParcel info;
}
