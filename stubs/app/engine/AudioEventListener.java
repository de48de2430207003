// Stand-in for ExoPlayer's AudioRendererEventListener (used here as a type only).
package app.engine;

/**
 * Receives audio renderer events.
 */
public interface AudioEventListener {
}
