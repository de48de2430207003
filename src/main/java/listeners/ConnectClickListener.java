/*
 * Toggles the tunnel from one button: the running state at tap time decides whether the tap stops
 * the service or asks the fragment to start a connection; mode is stored but not read.
 */
package listeners;

import android.view.View;

import app.vpn.settings.HomeFragment;
import app.vpn.status.AppLog;
import ssh.SshStarter;

/** The Start/Stop button: starts the connection, or stops the tunnel while one is running. */
public final class ConnectClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int mode;

    public ConnectClickListener(HomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The state is checked on every tap, so the same listener serves both the start and the
        // stop role.
        if (AppLog.isVpnRunning()) {
            SshStarter.stop(this.fragment.requireContext());
        } else {
            this.fragment.startConnection();
        }
    }
}
