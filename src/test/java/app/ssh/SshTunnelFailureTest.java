/*
 * Covers connect attempts that must fail, using TunnelTestRig, whose setUp puts 3600 seconds on
 * the clock so time only matters in the last test. Each test changes the profile or preferences,
 * taps Start and waits for a FAILED state. It then requires that the tunnel is not running and the
 * button reads Start again. Finally it looks at the reported level, the state text or the log for
 * the specific cause.
 */
package app.ssh;

import androidx.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.vpn.core.ConnectionStatus;
import app.vpn.status.AppLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 4: what ends a connect attempt: wrong password, no server, a refusing proxy, no time left. */
@RunWith(RobolectricTestRunner.class)
public class SshTunnelFailureTest {
    private TunnelTestRig rig;

    @Before
    public void setUp() throws Exception {
        rig = new TunnelTestRig();
        rig.setUp(3600);
    }

    @After
    public void tearDown() throws Exception {
        rig.tearDown();
    }

    private void tapStartAndAwaitFailure() {
        rig.launch();
        rig.tap();
        // lastState is null until the first state arrives, so it is checked before startsWith; the
        // running check comes only after FAILED is seen.
        rig.await("failed state", () -> rig.lastState() != null && rig.lastState().startsWith("FAILED"));
        assertFalse(AppLog.isVpnRunning());
        rig.await("button shows Start", () -> "Start".equals(rig.button().getText().toString()));
    }

    @Test
    public void wrongPassword() {
        // The port is the real SSH server's, so only the password is wrong and the failure must
        // come from login, reported as LEVEL_AUTH_FAILED.
        rig.profile(rig.sshd.getPort(), "not-the-password", 0);
        tapStartAndAwaitFailure();
        assertEquals(ConnectionStatus.LEVEL_AUTH_FAILED, rig.lastLevel());
        assertTrue(rig.log(), rig.log().contains("Login failed for user " + TunnelTestRig.USER));
    }

    @Test
    public void unreachableServer() throws Exception {
        // closedPort's socket is already closed, so the connection is refused; the state text must
        // name that port.
        int port = rig.closedPort();
        rig.profile(port, TunnelTestRig.PASSWORD, 0);
        tapStartAndAwaitFailure();
        assertTrue(rig.lastState(), rig.lastState().contains(":" + port));
    }

    @Test
    public void payloadProxyRefusing() throws Exception {
        // proxy(false, 0) starts a one-shot proxy that answers 403; with the payload on, the app
        // talks to the proxy first, and the state must quote the proxy's status line.
        rig.profile(rig.sshd.getPort(), TunnelTestRig.PASSWORD, rig.proxy(false, 0));
        TunnelTestRig.prefs().edit()
                .putBoolean("keyUsePayload", true)
                .putString("keyCustomPayload", "CONNECT [host]:[port] HTTP/1.1[crlf][crlf]")
                .commit();
        tapStartAndAwaitFailure();
        assertTrue(rig.lastState(), rig.lastState().contains("Proxy refused: HTTP/1.1 403 Forbidden"));
    }

    @Test
    public void openVpnEngineStandInReportsTheProfileAndFails() {
        // With ovpn as the preferred tunnel, the log must name the profile and a udp endpoint on
        // loopback, and no command may reach TunnelVpnService.
        PreferenceManager.getDefaultSharedPreferences(rig.app).edit()
                .putString("preferenceKeyPreferredVpnTunnel", "ovpn").commit();
        tapStartAndAwaitFailure();
        assertTrue(rig.log(), rig.log().contains("OpenVPN engine asked to connect with profile"));
        assertTrue(rig.log(), rig.log().contains("(udp " + rig.loopback + ":"));
        assertNull(rig.tunnelCommand());
    }

    @Test
    public void noTimeLeftAsksToRenewAndDoesNotConnect() {
        // With zero seconds left the tap is refused before any service command is sent, so nothing
        // runs in the background and the toast is checked at once.
        TunnelTestRig.prefs().edit().putLong("mtskeyTimerUser", 0).commit();
        rig.launch();
        rig.tap();
        assertEquals("Plase renew your connection time!", ShadowToast.getTextOfLatestToast());
        assertNull(rig.tunnelCommand());
        assertFalse(AppLog.isVpnRunning());
    }
}
