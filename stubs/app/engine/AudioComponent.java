// Stand-in for an ads-SDK media component type, the audio component (used here as a type only).
package app.engine;

/**
 * The audio component of a media component set.
 */
public interface AudioComponent {
}
