// Stand-in for an ads-SDK internal (obfuscated name kept): a failure notification runnable.
package app.engine;

import d3.l2_2;

/**
 * A runnable for a callback and an error; this stand-in has nothing to notify and does nothing.
 */
public final class pd implements Runnable {

    public final Object callback;
    public final l2_2 error;

    public pd(Object callback, l2_2 error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
    }
}
