// Stand-in for an ads-SDK internal (obfuscated name kept): a supplier interface.
package app.engine;

/**
 * Supplies a value.
 */
public interface ff2 {

    Object a();
}
