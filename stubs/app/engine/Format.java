// Stand-in for ExoPlayer's Format (used here as a type only).
package app.engine;

/**
 * A media format.
 */
public class Format {
}
