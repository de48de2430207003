// Stand-in for an ads-SDK media component type, the video component (used here as a type only).
package app.engine;

/**
 * The video component of a media component set.
 */
public interface VideoComponent {
}
