// Stand-in for an ads-SDK internal: an event runnable.
package app.engine;

/**
 * A runnable for a handler and a kind; this stand-in has nothing to run and does nothing.
 */
public final class EventTask implements Runnable {

    public final Object handler;
    public final int kind;

    public EventTask(Object handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
