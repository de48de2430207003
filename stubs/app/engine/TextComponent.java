// Stand-in for an ads-SDK media component type, the text component (used here as a type only).
package app.engine;

/**
 * The text component of a media component set.
 */
public interface TextComponent {
}
