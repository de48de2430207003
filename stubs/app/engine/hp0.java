// Stand-in for an ads-SDK internal (obfuscated name kept): a holder of the ad's listener host.
package app.engine;

/**
 * Holds the listener host a.
 */
public class hp0 {

    public Object a;
}
