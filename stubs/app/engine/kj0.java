// Stand-in for an ads-SDK internal (obfuscated name kept): a value holder.
package app.engine;

/**
 * Holds value d.
 */
public class kj0 {

    public Object d;
}
