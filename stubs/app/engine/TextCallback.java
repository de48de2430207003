// Stand-in for an ads-SDK internal: the text callback implementation (used here as a type only).
package app.engine;

/**
 * Handles extracted text.
 */
public interface TextCallback {
}
