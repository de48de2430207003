// Stand-in for an ads-SDK internal: the text output callback (used here as a type only).
package app.engine;

/**
 * Receives extracted text.
 */
public interface TextOutputCallback {
}
