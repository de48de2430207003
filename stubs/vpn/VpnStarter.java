// Stand-in for the OpenVPN engine's start (ics-openvpn's VPNLaunchHelper, served by no registry
// here): it reports through AppLog the profile it was handed and a failed state, since no OpenVPN
// engine is built into this app.
package vpn;

import android.content.Context;
import android.os.Bundle;

import app.vpn.core.ConnectionStatus;
import app.vpn.status.AppLog;
import de.blinkt.openvpn.VpnProfile;

/** Starts an OpenVPN connection (stand-in: reports and fails). */
public final class VpnStarter {
    private VpnStarter() {
    }

    public static void start(VpnProfile profile, Context context, Bundle bundle) {
        AppLog.updateState(AppLog.STATE_CONNECTING, "OpenVPN " + profile.serverName, 0, ConnectionStatus.LEVEL_CONNECTING);
        AppLog.info("OpenVPN engine asked to connect with profile " + profile);
        String reason = "OpenVPN engine is not available in this build";
        AppLog.error(reason);
        AppLog.updateState(AppLog.STATE_FAILED, reason, 0, ConnectionStatus.LEVEL_NOTCONNECTED);
    }
}
