// Stand-in for the ads SDK's clock (used here as a type only).
package app.engine;

/**
 * Tells the time of events.
 */
public interface EventClock {
}
