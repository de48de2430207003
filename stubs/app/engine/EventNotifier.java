// Stand-in for an ads-SDK internal: a notification runnable.
package app.engine;

/**
 * A runnable for a target and a kind; this stand-in has nothing to notify and does nothing.
 */
public final class EventNotifier implements Runnable {

    public final Object target;
    public final int kind;

    public EventNotifier(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
