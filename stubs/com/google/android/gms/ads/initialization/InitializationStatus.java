// Stands for Google Mobile Ads (com.google.android.gms.ads.initialization.InitializationStatus): stand-in.
package com.google.android.gms.ads.initialization;

/**
 * Result of MobileAds.initialize; nobody reads its details.
 */
public interface InitializationStatus {
}
