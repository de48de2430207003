// Stand-in for an ads-SDK internal: a failure notification runnable.
package app.engine;

import client.AdErrorParcel;

/**
 * A runnable for a callback and an error; this stand-in has nothing to notify and does nothing.
 */
public final class FailureNotifier implements Runnable {

    public final Object callback;
    public final AdErrorParcel error;

    public FailureNotifier(Object callback, AdErrorParcel error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
    }
}
