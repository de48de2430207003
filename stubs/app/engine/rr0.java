// Stand-in for an ads-SDK internal (obfuscated name kept): a notification runnable.
package app.engine;

/**
 * A runnable for a target and a kind; this stand-in has nothing to notify and does nothing.
 */
public final class rr0 implements Runnable {

    public final Object target;
    public final int kind;

    public rr0(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
