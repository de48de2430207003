// Stands for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): stand-in.
package com.google.android.gms.ads;

/**
 * The error a failed load answers with.
 */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
