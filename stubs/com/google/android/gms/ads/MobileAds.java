// Stands for Google Mobile Ads (com.google.android.gms.ads.MobileAds), which no registry here serves:
// a plain stand-in that answers "no fill" unless a test switches it on.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Entry point of the ads stand-in. Every load answers "no fill" later on the main looper, unless a
 * test has called setTestFill(true).
 */
public class MobileAds {
    private static boolean testFill;

    /**
     * Only posts the listener call to the main looper, while the SDK first initializes its
     * adapters.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }

    /**
     * Test-only switch: true makes later loads deliver an ad, false (the default) answers "no fill".
     * App code never calls it.
     */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /**
     * Stand-in internal: answers a load later on the main looper, with the ad when a test switched
     * fill on, else with a "no fill" error.
     */
    public static <AdT> void answerLoad(final AdLoadCallback<AdT> callback, final AdT ad) {
        final boolean fill = testFill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    callback.onAdLoaded(ad);
                } else {
                    callback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
                }
            }
        });
    }

    /**
     * Stand-in internal: plays a delivered full-screen ad later on the main looper: shown, then the
     * reward (if any), then dismissed.
     */
    public static void playShow(final FullScreenContentCallback callback, final Runnable reward) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
                if (reward != null) {
                    reward.run();
                }
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
