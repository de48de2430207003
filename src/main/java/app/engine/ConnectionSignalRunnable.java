package app.engine;

/**
 * Sends analytics event 1011 using the event time read when run() executes, not when the runnable
 * was created.
 */
public final class ConnectionSignalRunnable implements Runnable {

    public final AudioEventDispatcher owner;
    public final int code;
    public final long timestamp;
    public final long deadline;

    @Override
    public final void run() {
        AudioEventListener listener = this.owner.listener;
        int sdk = Platform.SDK_INT;
        AnalyticsCollector collector = ((PlayerAudioListener) listener).player.analytics;
        EventTime eventTime = collector.currentEventTime();
        collector.sendEvent(eventTime, 1011,
                new events.AudioEvent(eventTime));
    }

    public ConnectionSignalRunnable(AudioEventDispatcher dispatcher, int code, long timestamp, long deadline) {
        this.owner = dispatcher;
        this.code = code;
        this.timestamp = timestamp;
        this.deadline = deadline;
    }
}
