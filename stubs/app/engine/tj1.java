// Stand-in for an ads-SDK internal (obfuscated name kept): a response callback (used here as a type only).
package app.engine;

/**
 * A response callback.
 */
public interface tj1 {
}
