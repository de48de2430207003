package app.ssh;

import app.vpn.status.AppLog;

/** Waits for the first ping result and logs "Ping Latency: N ms". */
public final class PingLatencyWaiter implements Runnable {
    public final SshSession session;

    public PingLatencyWaiter(SshSession session) {
        this.session = session;
    }

    @Override public final void run() {
        // Wait for the first ping result
        while (session.running) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // An interrupt ends the wait without logging anything.
                return;
            }
            long latency = session.pingLatency;
            // Only a positive latency counts as a result; otherwise polling continues every 2 s
            // until the session stops.
            if (latency > 0) {
                AppLog.info(String.format("Ping Latency: %d ms", latency));
                break;
            }
        }
    }
}
