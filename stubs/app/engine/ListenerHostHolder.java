// Stand-in for an ads-SDK internal: a holder of the ad's listener host.
package app.engine;

/**
 * Holds the listener host a.
 */
public class ListenerHostHolder {

    public Object a;
}
