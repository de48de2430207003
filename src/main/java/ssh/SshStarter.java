/*
 * Sends start and stop commands to the tunnel service as intents that differ by action; start also
 * carries every entry of the connection bundle as intent extras.
 */
package ssh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ssh.TunnelVpnService;

/** Starts and stops the SSH tunnel, which runs in the app's VPN service. */
public final class SshStarter {
    private SshStarter() {
    }

    /** Starts the tunnel the connection bundle describes (a running one is replaced). */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TunnelVpnService.class);
        intent.setAction(TunnelVpnService.ACTION_START);
        intent.putExtras(bundle);
        // startService also delivers to a service that is already running, so a second start
        // reaches the same service instance.
        context.startService(intent);
    }

    /** Stops the running tunnel. */
    public static void stop(Context context) {
        Intent intent = new Intent(context, TunnelVpnService.class);
        intent.setAction(TunnelVpnService.ACTION_STOP);
        context.startService(intent);
    }
}
