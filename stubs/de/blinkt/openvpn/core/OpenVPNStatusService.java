// Stand-in for de.blinkt.openvpn.core.OpenVPNStatusService of the OpenVPN engine (ics-openvpn,
// served by no registry here). The real service relays state and log from the engine's process;
// here the engine stand-ins report straight into app.vpn.status.AppLog in this process, so the
// service only answers the binding.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/** Bound service the app connects to at start. */
public class OpenVPNStatusService extends Service {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";

    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder with no methods, while the engine's service answers with its status
        // interface.
        return binder;
    }
}
