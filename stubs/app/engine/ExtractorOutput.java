// Stand-in for ExoPlayer's extractor.ExtractorOutput (used here as a type only).
package app.engine;

/**
 * Receives the tracks an extractor finds.
 */
public interface ExtractorOutput {
}
