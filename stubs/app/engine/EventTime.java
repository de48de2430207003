// Stand-in for ExoPlayer's AnalyticsListener.EventTime (used here as a type only).
package app.engine;

/**
 * When an analytics event happened.
 */
public class EventTime {
}
