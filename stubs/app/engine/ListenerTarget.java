// Stand-in for the ads SDK's listener type that gets bound to an executor (used here as a type only).
package app.engine;

/**
 * A target bound to an executor.
 */
public interface ListenerTarget {
}
