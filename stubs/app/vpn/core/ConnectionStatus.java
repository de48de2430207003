// Stand-in for de.blinkt.openvpn.core.ConnectionStatus of the OpenVPN engine (ics-openvpn, served by
// no registry here): the level that goes with each tunnel state reported through AppLog.
package app.vpn.core;

/** Level of a tunnel state. */
public enum ConnectionStatus {
    /**
     * ics-openvpn has more levels than these, such as paused, no network and waiting for user
     * input, and splits connecting into server-replied and no-reply-yet levels; this stub has one
     * LEVEL_CONNECTING for both.
     */
    LEVEL_START,
    LEVEL_CONNECTING,
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED,
    LEVEL_AUTH_FAILED
}
