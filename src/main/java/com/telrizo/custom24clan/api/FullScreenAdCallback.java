/*
 * Ends each show of an app-open ad by resetting the shared AdHolder, calling the listener and
 * requesting the next ad.
 */
package com.telrizo.custom24clan.api;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final AdmobAppOpen.AdHolder adHolder;
    public final AdmobAppOpen appOpen;
    public final AdmobAppOpen.AdFinishedListener listener;
    public final Activity activity;

    public FullScreenAdCallback(AdmobAppOpen.AdHolder adHolder, AdmobAppOpen appOpen, AdmobAppOpen.AdFinishedListener listener, Activity activity) {
        this.adHolder = adHolder;
        this.appOpen = appOpen;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Clearing the ad makes isAdAvailable false, so the loadAd call below actually sends a new
        // request.
        adHolder.ad = null;
        // Reset before the reload so onActivityStarted can track activities again.
        adHolder.isShowing = false;

        Log.d(appOpen.logTag, "onAdDismissedFullScreenContent.");

        listener.onAdFinished();
        adHolder.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Handled the same way as a dismissal, so a failed show still leads to a reload.
        adHolder.ad = null;
        adHolder.isShowing = false;

        Log.d(
                appOpen.logTag,
                "onAdFailedToShowFullScreenContent: " + adError.getMessage()
        );

        listener.onAdFinished();
        adHolder.loadAd(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d(appOpen.logTag, "onAdShowedFullScreenContent.");
    }

}
