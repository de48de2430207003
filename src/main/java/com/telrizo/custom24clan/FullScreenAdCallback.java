/*
 * Clears the activity's cached interstitial once the ad fails to show or is dismissed, since a
 * spent ad cannot be shown again, and logs each event under the tag TAG.
 */
package com.telrizo.custom24clan;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final MainActivity activity;

    public FullScreenAdCallback(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.activity.interstitialAd = null;
        Log.d("TAG", "The ad failed to show.");
    }

    /**
     * Showing leaves the reference in place; only failure or dismissal clears it.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.activity.interstitialAd = null;
        Log.d("TAG", "The ad was dismissed.");
    }
}
