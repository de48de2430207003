/*
 * Copies the connection bundle's server, port, transport flag and credentials into a new OpenVPN
 * profile; the stored context and mode are kept on the instance, but build does not read them.
 */
package engine;

import android.content.Context;
import android.os.Bundle;

import de.blinkt.openvpn.VpnProfile;

/** Builds the OpenVPN profile of a connection from its connection bundle. */
public final class ConnectionBuilder {
    public final Context context;
    public final int mode;

    public ConnectionBuilder(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    /** Server, port, protocol (udp when the method names it, else tcp), user and password. */
    public VpnProfile build(Bundle bundle) {
        // The profile name falls back to "OpenVPN" when the bundle has no server name, while a
        // missing port or udp flag reads as 0 and false and missing strings as null.
        VpnProfile profile = new VpnProfile(bundle.getString("keySelectedServerName", "OpenVPN"));
        profile.serverName = bundle.getString("keyServerIP");
        profile.serverPort = bundle.getInt("keyServerPort");
        profile.useUdp = bundle.getBoolean("connectionMethodUseUdp");
        profile.username = bundle.getString("keyAuthUser");
        profile.password = bundle.getString("keyAuthPass");
        return profile;
    }
}
