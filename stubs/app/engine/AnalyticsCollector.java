// Stand-in for ExoPlayer's analytics.AnalyticsCollector, reduced to the two calls made on it.
package app.engine;

/**
 * Collects playback events for analytics listeners.
 */
public interface AnalyticsCollector {

    /** The event time of "now" for the current playback position. */
    EventTime currentEventTime();

    /** Sends an event with the given id to the listeners. */
    void sendEvent(EventTime eventTime, int eventId, events.AudioEvent event);
}
