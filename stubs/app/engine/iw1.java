// Stand-in for an ads-SDK base class (obfuscated name kept) that takes one int.
package app.engine;

/**
 * A base built with one int.
 */
public abstract class iw1 {

    public iw1(int value) {
    }
}
