/*
 * Runs the SSH tunnel as a VPN service and keeps at most one SshSession, each on its own thread
 * named by SshSession.TAG. A start intent replaces any running session; every other intent, a
 * revoked permission and destruction stop it instead. openInterface and onSessionEnded are
 * package-private entry points for the session. Methods that touch the session field are
 * synchronized because the session runs on a separate thread.
 */
package app.ssh;

import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.telrizo.custom24clan.R;

import java.net.InetAddress;
import java.util.List;

import app.vpn.status.AppLog;

/**
 * The app's VPN service. It runs one SshSession at a time (started and stopped by SshStarter) and
 * opens the VPN interface for it.
 */
public final class TunnelVpnService extends VpnService {
    public static final String ACTION_START = "app.ssh.action.START";
    public static final String ACTION_STOP = "app.ssh.action.STOP";

    private SshSession session;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any action other than ACTION_START, ACTION_STOP included, ends the
        // current session.
        if (intent != null && ACTION_START.equals(intent.getAction())) {
            startSession(intent.getExtras());
        } else {
            stopSession("Stopped by user");
        }
        // Not sticky: after the system kills the process, the service is not recreated without a
        // pending intent.
        return START_NOT_STICKY;
    }

    private synchronized void startSession(Bundle bundle) {
        if (this.session != null) {
            // The old session ends quietly: the new one reports the state from now on.
            this.session.replaced = true;
            this.session.stop("Reconnecting");
        }
        this.session = new SshSession(this, bundle);
        new Thread(this.session, SshSession.TAG).start();
    }

    private synchronized void stopSession(String reason) {
        if (this.session != null) {
            this.session.stop(reason);
        } else {
            // With no session, nothing will call onSessionEnded, so the service stops itself here.
            stopSelf();
        }
    }

    /** Called by a session when it has ended. */
    synchronized void onSessionEnded(SshSession ended) {
        // Identity check: a replaced session that ends late must not clear the newer session or
        // stop the service.
        if (this.session == ended) {
            this.session = null;
            stopSelf();
        }
    }

    /**
     * Opens the VPN interface: all traffic except this app's own (so the tunnel's sockets stay
     * outside), DNS to the given servers. Null when it cannot be opened.
     */
    ParcelFileDescriptor openInterface(String name, int mtu, List<String> dnsServers) {
        try {
            Builder builder = new Builder();
            builder.setSession(name);
            builder.setMtu(mtu);
            // A single /32 address for the interface; the route's prefix length 0 matches every
            // address of that family, so all of it enters the tunnel.
            builder.addAddress(InetAddress.getByName(getString(R.string.vpn_interface_address)), 32);
            builder.addRoute(InetAddress.getByName(getString(R.string.vpn_interface_route)), 0);
            for (String dns : dnsServers) {
                builder.addDnsServer(InetAddress.getByName(dns));
            }
            builder.addDisallowedApplication(getPackageName());
            ParcelFileDescriptor vpnInterface = builder.establish();
            if (vpnInterface == null) {
                AppLog.warn("VPN interface not opened: no VPN permission");
            }
            return vpnInterface;
        } catch (Exception e) {
            AppLog.warn("VPN interface not opened: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onRevoke() {
        stopSession("VPN permission revoked");
        super.onRevoke();
    }

    @Override
    public void onDestroy() {
        synchronized (this) {
            if (this.session != null) {
                this.session.stop("Service stopped");
            }
        }
        super.onDestroy();
    }
}
