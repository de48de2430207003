// Stand-in for an ads-SDK internal (obfuscated name kept): an event runnable.
package app.engine;

/**
 * A runnable for a handler and a kind; this stand-in has nothing to run and does nothing.
 */
public final class th0 implements Runnable {

    public final Object handler;
    public final int kind;

    public th0(Object handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
