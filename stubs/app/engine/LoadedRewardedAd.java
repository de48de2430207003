// Stand-in for an ads-SDK internal: a loaded rewarded ad.
package app.engine;

/**
 * A loaded rewarded ad.
 */
public abstract class LoadedRewardedAd extends LoadedAd {
}
