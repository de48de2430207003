// Stand-in for a DNS tunnel transport (a dnstt client library, served by no registry here): it
// reports through AppLog what it was asked to open and fails, since no DNS tunnel is built in.
package dnstt;

import java.io.IOException;
import java.net.Socket;

import app.vpn.status.AppLog;

/** Opens a DNS tunnel to the server (stand-in: reports and fails). */
public final class DnsttClient {
    private static final String[] TRANSPORTS = {"UDP", "DoT", "DoH"};

    private DnsttClient() {
    }

    /**
     * @param resolver   the DNS resolver the tunnel's queries go to
     * @param transport  0 UDP, 1 DNS over TLS, 2 DNS over HTTPS
     * @param publicKey  the server's public key
     * @param nameServer the tunnel's name-server domain
     */
    public static Socket connect(String resolver, int transport, String publicKey, String nameServer) throws IOException {
        AppLog.info("DNSTT asked: resolver " + resolver + " over " + TRANSPORTS[Math.max(0, Math.min(2, transport))]
                + ", name server " + nameServer + ", public key " + publicKey);
        throw new IOException("DNS tunnel transport is not available in this build");
    }
}
