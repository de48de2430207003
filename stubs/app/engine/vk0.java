// Stand-in for an ads-SDK internal (obfuscated name kept): a lookup interface.
package app.engine;

/**
 * Looks up a value by index and key.
 */
public interface vk0 {

    y51 a(int index, String key);
}
