// Stand-in for de.blinkt.openvpn.VpnProfile of the OpenVPN engine (ics-openvpn, served by no
// registry here): the connection profile the engine is handed, with only what the app fills in.
package de.blinkt.openvpn;

/** An OpenVPN connection profile: server, port, protocol, user and password. */
public class VpnProfile {
    public final String name;
    public String serverName;
    public int serverPort;
    public boolean useUdp;
    public String username;
    public String password;

    public VpnProfile(String name) {
        this.name = name;
    }

    /** The profile without its password. */
    @Override
    public String toString() {
        return name + " (" + (useUdp ? "udp" : "tcp") + " " + serverName + ":" + serverPort + ", user " + username + ")";
    }
}
