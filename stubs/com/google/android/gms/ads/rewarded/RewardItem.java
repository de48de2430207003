// Stands for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardItem): stand-in.
package com.google.android.gms.ads.rewarded;

/**
 * The reward a rewarded ad grants; nobody reads its amount or type.
 */
public interface RewardItem {
}
