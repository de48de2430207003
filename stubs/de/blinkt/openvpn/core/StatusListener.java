// Stand-in for de.blinkt.openvpn.core.StatusListener of the OpenVPN engine (ics-openvpn, served by
// no registry here): binds the status service when the app starts.
package de.blinkt.openvpn.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.vpn.status.AppLog;

/** Connects the app to OpenVPNStatusService. */
public final class StatusListener implements ServiceConnection {

    /** Binds OpenVPNStatusService, creating it if it is not running. */
    public void init(Context context) {
        Intent intent = new Intent(context, OpenVPNStatusService.class);
        intent.setAction(OpenVPNStatusService.START_SERVICE);
        context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only logs, while the engine's listener registers through the binder for state and log
        // updates.
        AppLog.debug("Status service connected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        AppLog.debug("Status service disconnected");
    }
}
