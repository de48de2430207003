// Stand-in for an ads-SDK internal (obfuscated name kept): a marker interface.
package app.engine;

/**
 * A marker.
 */
public interface ni {
}
