// Stand-in for ExoPlayer's AudioProcessor interface (used here as a type only).
package app.engine;

/**
 * Processes audio data.
 */
public interface AudioProcessor {
}
