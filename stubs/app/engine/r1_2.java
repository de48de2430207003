// Stand-in for ExoPlayer's Format (obfuscated name kept; used here as a type only).
package app.engine;

/**
 * A media format.
 */
public class r1_2 {
}
