/*
 * Background thread that pings the session's connection in a loop until the session stops running
 * or the interval is negative, pausing intervalSeconds between pings and not at all when it is
 * zero. Only a still-negative pingLatency is overwritten, so the first successful round trip is
 * kept.
 */
package app.ssh;

import android.util.Log;

import com.trilead.ssh2.Connection;

import app.vpn.status.AppLog;

/** Sends periodic SSH pings and records the first measured latency. */
public final class Pinger extends Thread {
    public final SshSession session;
    public final int intervalSeconds;

    public Pinger(SshSession session, int interval) { this.session = session; this.intervalSeconds = interval; }

    public final synchronized void pingWithDelay() throws InterruptedException {
        try {
            Connection c = session.connection;
            if (c != null) {
                // ping() returns nothing: the round trip is timed, rounded up to whole ms.
                long start = System.nanoTime();
                c.ping();
                // For example, 1,500,000 ns becomes 2 ms.
                long ms = (System.nanoTime() - start + 999999L) / 1000000L;
                if (session.pingLatency < 0) session.pingLatency = ms;
            } else {
                // The catch below logs and swallows this, so a null connection still leads to the
                // sleep and a later retry.
                throw new InterruptedException();
            }
        } catch (Exception e) {
            Log.e(SshSession.TAG, "ping error", e);
        }
        if (intervalSeconds == 0) return;
        if (intervalSeconds > 0) {
            Thread.sleep(intervalSeconds * 1000);
            return;
        }
        AppLog.warn("ping invalid");
        throw new InterruptedException();
    }

    @Override public final void run() {
        for (;;) {
            try {
                if (!session.running) break;
                pingWithDelay();
            } catch (InterruptedException e) {
                break;
            }
        }
        AppLog.debug("pinger stopped");
    }
}
