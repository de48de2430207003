// Stand-in for an ads-SDK internal: a lookup interface.
package app.engine;

/**
 * Looks up a value by index and key.
 */
public interface ValueLookup {

    y51 lookup(int index, String key);
}
