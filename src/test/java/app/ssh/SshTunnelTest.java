/*
 * Exercises successful SSH tunnel runs end to end with TunnelTestRig's loopback SSH server and web
 * page. Each test taps Start, waits for AppLog to report connected, and usually fetches the page
 * through the SOCKS port 1080 that the tunnel opens. The Stop and timer tests read mtskeyTimerUser
 * afterwards to check that remaining time is saved, extended or used up. The payload and
 * bundled-network tests put the rig's one-shot proxy or TLS front in the path and check what it
 * received.
 */
package app.ssh;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.vpn.status.AppLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issues 4 and 12: Start connects the SSH tunnel (custom setup, bundled networks) and serves SOCKS
 * through it; Stop and the clock end it.
 */
@RunWith(RobolectricTestRunner.class)
public class SshTunnelTest {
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

    @Test
    public void startConnectsLogsInPingsAndFetchesThroughSocks() throws Exception {
        // Settings never opened: the preferred tunnel is the declared default, SSH.
        rig.launch();
        assertEquals("Start", rig.button().getText().toString());
        rig.tap();
        rig.await("connected", AppLog::isConnected);
        rig.await("button shows Stop", () -> "Stop".equals(rig.button().getText().toString()));
        // While connected the preset checkbox must be disabled, so settings cannot change under a
        // running tunnel.
        assertFalse("settings locked while connected", rig.home.cbPresetConfig.isEnabled());
        assertTrue(rig.log().contains("Login successful as " + TunnelTestRig.USER));
        rig.await("ping latency in the log", () -> rig.log().contains("Ping Latency: "));

        // The page can only arrive if the SOCKS listener forwards through the SSH session to the
        // web server.
        assertEquals(TunnelTestRig.PAGE, fetchThroughSocks());
    }

    @Test
    public void stopDisconnectsClosesThePortAndKeepsTheTime() throws Exception {
        rig.launch();
        rig.tap();
        rig.await("connected", AppLog::isConnected);

        rig.tap();
        rig.await("disconnected", () -> String.valueOf(rig.lastState()).startsWith("DISCONNECTED"));
        assertFalse(AppLog.isVpnRunning());
        rig.await("button shows Start", () -> "Start".equals(rig.button().getText().toString()));
        assertTrue(rig.home.cbPresetConfig.isEnabled());
        // A ConnectException on port 1080 proves the listener is gone; if the socket opens, the
        // test fails.
        try (Socket socket = new Socket(rig.loopback, 1080)) {
            fail("SOCKS port still open");
        } catch (ConnectException expected) {
            // closed
        }
        // The test started with 3600 seconds. The window (3500, 3600] allows a little countdown
        // but requires the time to be saved rather than reset, and the -1 default fails if the key
        // is missing.
        long left = TunnelTestRig.prefs().getLong("mtskeyTimerUser", -1);
        assertTrue("time kept: " + left, left > 3500 && left <= 3600);
    }

    @Test
    public void timeAddedWhileConnectedOutlastsTheRunningCountdown() {
        rig.launch();
        rig.tap();
        rig.await("connected", AppLog::isConnected);

        // After two more seconds the saved time must lie in (10700, 10800], that is 3600 + 7200
        // less a little. This shows 7200 seconds were added and the running countdown did not
        // overwrite them.
        rig.home.addUserTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rig.tap();
        rig.await("disconnected", () -> String.valueOf(rig.lastState()).startsWith("DISCONNECTED"));
        long left = TunnelTestRig.prefs().getLong("mtskeyTimerUser", -1);
        assertTrue("time kept: " + left, left > 3500 + 7200 && left <= 3600 + 7200);
    }

    @Test
    public void runningOutOfTimeStopsTheTunnel() {
        // With 2 seconds on the clock, advancing the main looper 3 seconds passes the limit; the
        // tunnel must stop on its own and the saved time must be exactly 0.
        TunnelTestRig.prefs().edit().putLong("mtskeyTimerUser", 2).commit();
        rig.launch();
        rig.tap();
        rig.await("connected", AppLog::isConnected);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        rig.await("time over", () -> String.valueOf(rig.lastState()).contains("Connection time is over"));
        assertFalse(AppLog.isVpnRunning());
        assertEquals(0L, TunnelTestRig.prefs().getLong("mtskeyTimerUser", -1));
        rig.await("button shows Start", () -> "Start".equals(rig.button().getText().toString()));
    }

    @Test
    public void payloadGoesThroughTheProxyBeforeSsh() throws Exception {
        // The proxy records only the first request line, so the expectation shows [host] and
        // [port] replaced by the SSH server's loopback address and port, with the later Host line
        // not compared.
        rig.profile(rig.sshd.getPort(), TunnelTestRig.PASSWORD, rig.proxy(true, 0));
        TunnelTestRig.prefs().edit()
                .putBoolean("keyUsePayload", true)
                .putString("keyCustomPayload", "CONNECT [host]:[port] HTTP/1.1[crlf]Host: [host][crlf][crlf]")
                .commit();
        rig.launch();
        rig.tap();
        rig.await("connected", AppLog::isConnected);
        assertEquals("CONNECT " + rig.loopback + ":" + rig.sshd.getPort() + " HTTP/1.1", rig.proxyRequest);
        assertEquals(TunnelTestRig.PAGE, fetchThroughSocks());
    }

    @Test
    public void bundledPayloadNetworkConnectsThroughItsProxy() throws Exception {
        rig.proxy(true, 8080);
        rig.bundled(1);
        rig.launch();
        rig.tap();
        rig.await("connected", AppLog::isConnected);
        assertEquals("CONNECT 127.0.0.1:2222 HTTP/1.1", rig.proxyRequest);
        assertEquals(TunnelTestRig.PAGE, fetchThroughSocks());
    }

    @Test
    public void bundledSniNetworkSendsItsServerName() throws Exception {
        // The TLS front takes the fixed port 4443 for the same reason. SNI travels in clear in the
        // ClientHello, so the raw first bytes must contain the bundled server name.
        rig.tls(4443);
        rig.bundled(2);
        rig.launch();
        rig.tap();
        rig.await("connected", AppLog::isConnected);
        assertTrue(rig.clientHello.contains("www.example.com"));
        assertEquals(TunnelTestRig.PAGE, fetchThroughSocks());
    }

    /**
     * The request targets the web server's real port but goes through a SOCKS proxy at
     * loopback:1080, so it succeeds only through the tunnel; disconnect runs even if the read
     * throws.
     */
    private String fetchThroughSocks() throws Exception {
        URL url = new URL("http", rig.loopback, rig.web.getAddress().getPort(), "/");
        HttpURLConnection page = (HttpURLConnection) url.openConnection(
                new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(rig.loopback, 1080)));
        try (InputStream in = page.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            page.disconnect();
        }
    }
}
