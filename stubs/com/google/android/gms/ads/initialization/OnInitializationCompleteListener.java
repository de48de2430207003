// Stands for Google Mobile Ads (com.google.android.gms.ads.initialization.OnInitializationCompleteListener): stand-in.
package com.google.android.gms.ads.initialization;

/**
 * Hears the end of MobileAds.initialize.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
