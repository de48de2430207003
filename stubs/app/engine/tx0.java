// Stand-in for an ads-SDK internal (obfuscated name kept): a loaded rewarded ad.
package app.engine;

/**
 * A loaded rewarded ad.
 */
public abstract class tx0 extends tk0 {
}
