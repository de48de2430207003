// Stand-in for the analytics event an ExoPlayer audio callback sends (a lambda in the library).
package events;

import app.engine.EventTime;

/**
 * An audio analytics event at an event time.
 */
public final class AudioEvent {

    public final EventTime eventTime;

    public AudioEvent(EventTime eventTime) {
        this.eventTime = eventTime;
    }
}
