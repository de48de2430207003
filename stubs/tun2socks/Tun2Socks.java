// Stand-in for the VPN interface's packet routing (a tun2socks native library, served by no
// registry here): it reports through AppLog what it was asked to route; no packets are routed,
// so only apps that use the local SOCKS proxy go through the tunnel.
package tun2socks;

import android.os.ParcelFileDescriptor;

import app.vpn.status.AppLog;

/** Routes the VPN interface's packets to the local SOCKS proxy (stand-in: reports only). */
public final class Tun2Socks {
    private Tun2Socks() {
    }

    /**
     * @param vpnInterface the VPN interface, or null when none could be opened
     * @param socksAddress host:port of the local SOCKS proxy
     * @param dnsServers   DNS servers to forward DNS to, or null when DNS forward is off
     * @param udpResolver  host:port that UDP is forwarded through, or null when UDP forward is off
     */
    public static void start(ParcelFileDescriptor vpnInterface, String socksAddress, int mtu, String dnsServers, String udpResolver) {
        AppLog.info("Packet routing asked: VPN interface " + (vpnInterface != null ? "fd " + vpnInterface.getFd() : "none")
                + " to SOCKS " + socksAddress + ", MTU " + mtu
                + (dnsServers != null ? ", DNS forward to " + dnsServers : ", DNS forward off")
                + (udpResolver != null ? ", UDP forward via " + udpResolver : ", UDP forward off"));
        AppLog.warn("Packet routing is not available in this build; use the SOCKS proxy " + socksAddress);
    }

    public static void stop() {
        AppLog.debug("Packet routing stopped");
    }
}
