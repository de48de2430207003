// Stand-in for an ads-SDK internal (obfuscated name kept): a looked-up value type (used here as a type only).
package app.engine;

/**
 * A value.
 */
public class y51 {
}
