// Stands for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAd): stand-in.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A rewarded ad. Loads answer "no fill" unless a test switched fill on; a delivered ad, when
 * shown, grants its reward before it is dismissed.
 */
public class RewardedAd {
    private FullScreenContentCallback callback;

    private RewardedAd() {
    }

    /**
     * Ignores unit ID and request, which the SDK sends with its ad request.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        MobileAds.answerLoad(loadCallback, new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        MobileAds.playShow(callback, new Runnable() {
            @Override
            public void run() {
                // The reward carries no amount or type here, unlike the SDK's RewardItem.
                listener.onUserEarnedReward(new RewardItem() {
                });
            }
        });
    }
}
