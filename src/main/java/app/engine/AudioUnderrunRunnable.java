/*
 * Runnable that holds a dispatcher, a buffer size, a duration and an elapsed time. When run, it
 * reaches the player's analytics collector through the dispatcher's listener and sends event code
 * 1011 stamped with the current event time.
 */
package app.engine;

public final class AudioUnderrunRunnable implements Runnable {

    public final AudioEventDispatcher owner;
    public final int bufferSize;
    public final long bufferSizeMs;
    public final long elapsedSinceLastFeedMs;

    @Override
    public final void run() {
        AudioEventListener listener = this.owner.listener;
        // This cast assumes the listener is a PlayerAudioListener; any other listener type throws
        // ClassCastException here.
        AnalyticsCollector collector = ((PlayerAudioListener) listener).player.analytics;
        EventTime eventTime = collector.currentEventTime();
        collector.sendEvent(eventTime, 1011,
                new events.AudioEvent(eventTime));
    }

    public AudioUnderrunRunnable(AudioEventDispatcher dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.owner = dispatcher;
        this.bufferSize = bufferSize;
        this.bufferSizeMs = bufferSizeMs;
        this.elapsedSinceLastFeedMs = elapsedSinceLastFeedMs;
    }
}
