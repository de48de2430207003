// Stands for Google Mobile Ads (com.google.android.gms.ads.AdError): stand-in.
package com.google.android.gms.ads;

/**
 * An ads error; only its message is read.
 */
public class AdError {
    private final String message;

    /**
     * Code and domain are dropped here, unlike in the SDK, which keeps both.
     */
    public AdError(int code, String message, String domain) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
