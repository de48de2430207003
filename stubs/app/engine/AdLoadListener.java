// Stand-in for an ads-SDK internal: an ad load listener.
package app.engine;

/**
 * Told about a loaded ad or a failed load.
 */
public interface AdLoadListener {

    void onAdLoaded(Object ad);

    void onAdFailedToLoad();
}
