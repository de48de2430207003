// Stands for Google Mobile Ads (com.google.android.gms.ads.FullScreenContentCallback): stand-in.
package com.google.android.gms.ads;

/**
 * Events of a full-screen ad being shown.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
