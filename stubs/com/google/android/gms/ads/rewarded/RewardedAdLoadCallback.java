// Stands for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAdLoadCallback): stand-in.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Answer to RewardedAd.load.
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
