// Stand-in for an ads-SDK internal (obfuscated name kept): the ad's listener host.
package app.engine;

/**
 * Keeps the loader listener B.
 */
public class ip0 {

    public Object B;
}
