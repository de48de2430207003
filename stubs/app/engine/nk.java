// Stand-in for an ads-SDK internal (obfuscated name kept): the text callback implementation (used here as a type only).
package app.engine;

/**
 * Handles extracted text.
 */
public interface nk {
}
