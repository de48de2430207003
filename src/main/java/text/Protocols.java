/*
 * Classifies a tunnel setting by substring: any value containing "ssh" counts, while null and
 * everything else do not.
 */
package text;

/** Tells the tunnel kinds apart by the tunnel setting's value. */
public final class Protocols {
    private Protocols() {
    }

    /**
     * True for the SSH tunnel (whose methods are payload "http" or "direct"), false for OpenVPN
     * ("tcp"/"udp"). Like ServerConfigLoader, it tests the value for "ssh".
     */
    public static boolean isHttp(String tunnel) {
        // The match is case-sensitive, so "SSH" returns false.
        return tunnel != null && tunnel.contains("ssh");
    }
}
