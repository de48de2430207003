// Stand-in for ExoPlayer's AudioProcessor interface (obfuscated name kept; used here as a type only).
package app.engine;

/**
 * Processes audio data.
 */
public interface xi2 {
}
