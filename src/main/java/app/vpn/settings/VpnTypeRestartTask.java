/*
 * Restarts the connection for a given VPN type string. If a connection is up, startConnection is
 * bracketed by stop-timer and start-timer broadcasts; otherwise startConnection is called alone.
 */
package app.vpn.settings;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import app.timer.TunnelCountdown;
import app.vpn.status.AppLog;

public final class VpnTypeRestartTask implements Runnable {

    public final HomeFragment owner;

    public final String vpnType;

    public VpnTypeRestartTask(HomeFragment homeFragment, String vpnType) {
        this.owner = homeFragment;
        this.vpnType = vpnType;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.owner;
        String vpnType = this.vpnType;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(vpnType, "$vpnTypeConnection");
        if (AppLog.isConnected()) {
            Context context = homeFragment.requireContext();
            // The match is case-sensitive: "ssh" anywhere in the type sends the broadcast
            // in-process through LocalBroadcastManager, while a type such as "SSH" goes out as a
            // normal system broadcast.
            boolean isSsh = StringsKt.contains(vpnType, "ssh", false);
            Intent stopIntent = new Intent(TunnelCountdown.ACTION_STOP_TIMER);
            if (isSsh) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(stopIntent);
            } else {
                context.sendBroadcast(stopIntent);
            }
            // The stop broadcast comes before startConnection and the start broadcast after it, so
            // the timer is halted across the restart and started again once it returns.
            homeFragment.startConnection();
            Context context2 = homeFragment.requireContext();
            boolean isSsh2 = StringsKt.contains(vpnType, "ssh", false);
            Intent startIntent = new Intent(TunnelCountdown.ACTION_START_TIMER);
            if (isSsh2) {
                LocalBroadcastManager.getInstance(context2).sendBroadcast(startIntent);
            } else {
                context2.sendBroadcast(startIntent);
            }
        } else {
            homeFragment.startConnection();
        }
    }
}
