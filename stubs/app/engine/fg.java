// Stand-in for an ads-SDK internal (obfuscated name kept): a frame base class (used here as a type only).
package app.engine;

/**
 * A frame.
 */
public class fg {
}
