// Stands for Google Mobile Ads (com.google.android.gms.ads.AdRequest): stand-in.
package com.google.android.gms.ads;

/**
 * A request for an ad; the stand-in carries no targeting.
 */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
