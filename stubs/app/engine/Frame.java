// Stand-in for an ads-SDK internal: a frame base class (used here as a type only).
package app.engine;

/**
 * A frame.
 */
public class Frame {
}
