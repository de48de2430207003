// Stands for Google Mobile Ads (com.google.android.gms.ads.AdLoadCallback): stand-in.
package com.google.android.gms.ads;

/**
 * Answer to an ad load: the loaded ad, or the reason none was loaded.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
