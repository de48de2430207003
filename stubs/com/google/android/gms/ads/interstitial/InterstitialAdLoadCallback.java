// Stands for Google Mobile Ads (com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback): stand-in.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Answer to InterstitialAd.load.
 */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
