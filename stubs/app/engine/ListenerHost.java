// Stand-in for an ads-SDK internal: the ad's listener host.
package app.engine;

/**
 * Keeps the loader listener.
 */
public class ListenerHost {

    public Object loaderListener;
}
