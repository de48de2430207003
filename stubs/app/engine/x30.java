// Stand-in for an ads-SDK internal (obfuscated name kept): an indexed value type (used here as a type only).
package app.engine;

/**
 * A value.
 */
public class x30 {
}
