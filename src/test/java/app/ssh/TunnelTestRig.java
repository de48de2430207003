/*
 * Holds everything the tunnel tests share and drives the app the way a user and Android would.
 * setUp must run first: it starts an SSH server on loopback port 2222 limited to a few algorithms
 * and an HTTP server on a free port, writes the custom profile and preferences, and registers the
 * rig as an AppLog state listener. launch, tap and await then run MainActivity, deliver the
 * service command to a Robolectric-built TunnelVpnService, and spin the main looper while tunnel
 * threads work. proxy and tls run one-shot loopback servers on their own threads and record what
 * the client sent. tearDown undoes all of this.
 */
package app.ssh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.telrizo.custom24clan.AppHost;
import com.telrizo.custom24clan.MainActivity;

import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.cipher.BuiltinCiphers;
import org.apache.sshd.common.cipher.Cipher;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.mac.BuiltinMacs;
import org.apache.sshd.common.mac.Mac;
import org.apache.sshd.common.signature.BuiltinSignatures;
import org.apache.sshd.common.signature.Signature;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.forward.AcceptAllForwardingFilter;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import app.model.LogMessage;
import app.vpn.core.ConnectionStatus;
import app.vpn.settings.HomeFragment;
import app.vpn.status.AppLog;

import security.trust.IssuerCertStoreTest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tunnel tests share: an SSH server (password login, forwarding allowed) with the login and
 * port of the bundled configs.json and a web page on loopback, the app's settings pointing the
 * custom SSH profile at them, MainActivity with its Home tab, the VPN service the app starts, and
 * the states AppLog reports.
 */
final class TunnelTestRig implements AppLog.StateListener {
    static final String USER = "tunnel";
    static final String PASSWORD = "tunnel123";
    static final String PAGE = "hello through the tunnel";

    final String loopback = InetAddress.getLoopbackAddress().getHostAddress();
    final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Tunnel threads report states while the test thread reads them, hence the synchronized list;
     * lastState also locks it so the size and get calls see the same list.
     */
    final List<String> states = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Written by the proxy and TLS threads and read by the test thread, so the fields are
     * volatile.
     */
    volatile String proxyRequest;
    volatile String clientHello;
    SshServer sshd;
    HttpServer web;
    ActivityController<MainActivity> activity;
    HomeFragment home;
    ServiceController<TunnelVpnService> service;
    private ConnectionStatus lastLevel;

    /** Starts the servers and writes the settings: custom server and setup, SSH, time on the clock. */
    void setUp(long seconds) throws IOException {
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost(loopback);
        sshd.setPort(2222);
        SimpleGeneratorHostKeyProvider keys = new SimpleGeneratorHostKeyProvider();
        keys.setAlgorithm("RSA");
        // The generated host key is RSA to match the single rsa signature factory below.
        sshd.setKeyPairProvider(keys);
        // The algorithms trilead-ssh2 build222 speaks.
        sshd.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(false,
                Collections.singletonList(BuiltinDHFactories.dhg14), ServerBuilder.DH2KEX));
        sshd.setSignatureFactories(Collections.<NamedFactory<Signature>>singletonList(BuiltinSignatures.rsa));
        sshd.setCipherFactories(Collections.<NamedFactory<Cipher>>singletonList(BuiltinCiphers.aes128ctr));
        sshd.setMacFactories(Collections.<NamedFactory<Mac>>singletonList(BuiltinMacs.hmacsha1));
        // Only USER with PASSWORD logs in, which wrongPassword relies on.
        sshd.setPasswordAuthenticator((user, password, session) -> USER.equals(user) && PASSWORD.equals(password));
        // Forwarding must be allowed, or SOCKS connections through the SSH session to the web
        // server would be refused.
        sshd.setForwardingFilter(AcceptAllForwardingFilter.INSTANCE);
        sshd.start();

        // Port 0 binds any free port; fetchThroughSocks reads the real one from getAddress.
        web = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        web.createContext("/", exchange -> {
            byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        web.start();

        // The profile starts with proxy port 0; tests that need a proxy call profile again with
        // the port proxy returns.
        profile(sshd.getPort(), PASSWORD, 0);
        prefs().edit()
                .putLong("mtskeyTimerUser", seconds)
                .putBoolean("keyUsBuiltInServer", false)
                .putBoolean("keyUsePresetOrCustom", false)
                .commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("keyFirstRun", false)
                .putString("keySSHPinger", "1")
                .commit();
        AppLog.addStateListener(this);
        // Clearing after registering drops anything recorded before the test acts, so lastState
        // reflects only this test.
        states.clear();
    }

    /** The custom SSH profile: this machine's SSH server on sshPort, and the proxy on proxyPort. */
    void profile(int sshPort, String password, int proxyPort) {
        try {
            // All three port fields get the same port, so the SSH server is reached whichever one
            // the app chooses.
            JSONObject profile = new JSONObject()
                    .put("name", "Loopback").put("address", loopback)
                    .put("dropbear", sshPort).put("openssh", sshPort).put("stunnel", sshPort)
                    .put("username", USER).put("password", password)
                    .put("proxyHost", loopback).put("proxyPort", proxyPort)
                    .put("publicKey", "").put("nameServer", "");
            prefs().edit().putString("keySshCustomObjectsProfile", profile.toString()).commit();
        } catch (Exception e) {
            // JSONObject.put declares JSONException; wrapping it as AssertionError keeps callers
            // free of a throws clause.
            throw new AssertionError(e);
        }
    }

    static SharedPreferences prefs() {
        return ApplicationProvider.<Context>getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    void tearDown() throws IOException {
        AppLog.removeStateListener(this);
        // The stop intent goes straight to the service rather than through the button, and
        // teardown waits for it, so tunnel threads do not outlive the test.
        if (service != null && AppLog.isVpnRunning()) {
            service.get().onStartCommand(new Intent(TunnelVpnService.ACTION_STOP), 0, 99);
            await("tunnel stopped", () -> !AppLog.isVpnRunning());
        }
        if (activity != null) {
            activity.pause().stop().destroy();
        }
        if (web != null) {
            web.stop(0);
        }
        if (sshd != null) {
            sshd.stop(true);
        }
    }

    MainActivity launch() {
        // The controller is kept so tap can use the activity and tearDown can destroy it.
        activity = AppHost.start();
        for (Fragment fragment : activity.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        assertNotNull("Home tab not shown", home);
        return activity.get();
    }

    Button button() {
        return home.btnStartOrStopConnection;
    }

    /**
     * Taps Start/Stop, gives the VPN consent if asked, and runs the service command the tap sent,
     * as Android would.
     */
    void tap() {
        button().performClick();
        idle();
        // The VPN consent request appears only when permission is needed; answering RESULT_OK
        // plays the system dialog.
        ShadowActivity.IntentForResult consent = shadowOf(activity.get()).getNextStartedActivityForResult();
        if (consent != null) {
            shadowOf(activity.get()).receiveResult(consent.intent, Activity.RESULT_OK, null);
            idle();
        }
        Intent command = tunnelCommand();
        // No service command means the tap was refused, for example with no time left.
        if (command == null) {
            return;
        }
        // The service is built once and reused, so Stop reaches the same instance that is running
        // the tunnel.
        if (service == null) {
            service = Robolectric.buildService(TunnelVpnService.class, command).create();
        }
        service.withIntent(command).startCommand(0, 1);
    }

    /** The next command sent to the VPN service, or null. */
    Intent tunnelCommand() {
        Intent command;
        // Started-service intents are consumed as they are read; others are discarded, so a second
        // call returns the next tunnel command or null.
        while ((command = shadowOf(app).getNextStartedService()) != null) {
            if (TunnelVpnService.class.getName().equals(command.getComponent().getClassName())) {
                return command;
            }
        }
        return null;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the tunnel works on its own threads). */
    void await(String what, Callable<Boolean> condition) {
        // The 20-second deadline is real time because the tunnel runs on its own threads. Each
        // loop runs the main looper, checks the condition and sleeps 20 ms. After success it idles
        // once more so UI updates posted with the change also run.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (condition.call()) {
                    idle();
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition becomes an AssertionError, ending the wait at once.
            throw new AssertionError(e);
        }
        // The timeout message carries every state, the latest toast and the log, so the cause can
        // be read from the failure alone.
        fail("timed out waiting for " + what + "; states " + states + "; toast " + ShadowToast.getTextOfLatestToast() + "; log " + log());
    }

    ConnectionStatus lastLevel() {
        return lastLevel;
    }

    String lastState() {
        synchronized (states) {
            return states.isEmpty() ? null : states.get(states.size() - 1);
        }
    }

    String log() {
        StringBuilder text = new StringBuilder();
        for (LogMessage message : AppLog.getLogs()) {
            // message.text(app) needs a context, which the rig has through app.
            text.append(message.text(app)).append('\n');
        }
        return text.toString();
    }

    /** The bundled server (Local Server 1) and network (by its place in configs.json). */
    void bundled(int networkId) {
        // Server id 0 and network index networkId are chosen with both bundled flags on, so the
        // custom profile is ignored.
        prefs().edit()
                .putBoolean("keyUsBuiltInServer", true).putInt("keySelectedServerId", 0)
                .putBoolean("keyUsePresetOrCustom", true).putInt("keySelectedTweakId", networkId)
                .commit();
    }

    /**
     * An HTTP proxy on this machine (port 0: any) for one connection: it keeps the request's first
     * line in proxyRequest, then either refuses (403) or connects to the CONNECT target and relays.
     */
    int proxy(final boolean accept, int port) throws IOException {
        // The socket binds to loopback with a backlog of 1 before the thread starts, so a client
        // that connects at once is queued; the thread accepts one client, and the try block closes
        // the listener after it.
        final ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (ServerSocket listening = server; Socket client = listening.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
                // The first line is kept, then the headers are read up to the blank line that ends
                // them.
                proxyRequest = in.readLine();
                String line;
                do {
                    line = in.readLine();
                } while (line != null && !line.isEmpty());
                OutputStream out = client.getOutputStream();
                if (!accept) {
                    out.write("HTTP/1.1 403 Forbidden\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    return;
                }
                String[] target = proxyRequest.split(" ")[1].split(":");
                try (Socket upstream = new Socket(target[0], Integer.parseInt(target[1]))) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    relay(client, upstream);
                }
            } catch (Exception ignored) {
            }
        }).start();
        // The listener is already bound, so this port is valid before the thread calls accept.
        return server.getLocalPort();
    }

    /**
     * A TLS server on this machine at port for one connection, relaying to the SSH server; the
     * client's first bytes, its ClientHello, are kept in clientHello.
     */
    void tls(int port) throws Exception {
        // A self-signed certificate for the TLS server; PASSWORD doubles as the keystore and key
        // password.
        KeyPair keys = IssuerCertStoreTest.keys();
        X509Certificate certificate = IssuerCertStoreTest.certificate(1, "CN=tunnel", "CN=tunnel", keys, keys.getPrivate());
        char[] password = PASSWORD.toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("tls", keys.getPrivate(), password, new Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        // The inner TLS server on a free port ends TLS and relays plain bytes to the SSH server.
        final ServerSocket server = context.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (ServerSocket listening = server; SSLSocket client = (SSLSocket) listening.accept();
                 Socket upstream = new Socket(loopback, sshd.getPort())) {
                client.startHandshake();
                relay(client, upstream);
            } catch (Exception ignored) {
            }
        }).start();
        // The plain front socket on the given port reads the first chunk, the ClientHello, before
        // forwarding it. The handshake therefore reaches the inner server unchanged while a copy
        // is kept. ISO_8859_1 maps each byte to one char, so an ASCII server name can be found by
        // contains.
        final ServerSocket front = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (ServerSocket listening = front; Socket client = listening.accept();
                 Socket upstream = new Socket(loopback, server.getLocalPort())) {
                byte[] hello = new byte[16384];
                int length = client.getInputStream().read(hello);
                clientHello = new String(hello, 0, length, StandardCharsets.ISO_8859_1);
                upstream.getOutputStream().write(hello, 0, length);
                relay(client, upstream);
            } catch (Exception ignored) {
            }
        }).start();
    }

    /**
     * One thread copies upstream to client while the caller copies client to upstream; join
     * returns once both directions have ended.
     */
    private static void relay(Socket client, Socket upstream) throws InterruptedException {
        Thread down = new Thread(() -> pipe(upstream, client));
        down.start();
        pipe(client, upstream);
        down.join();
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = from.getInputStream().read(buffer)) != -1) {
                to.getOutputStream().write(buffer, 0, n);
            }
            // Shutting down output tells the other side its input has ended, so its own pipe loop
            // ends too.
            to.shutdownOutput();
        } catch (IOException | UnsupportedOperationException ignored) {
            // closed, or TLS (which has no half-close)
        }
    }

    /** A port on this machine that nothing listens on. */
    int closedPort() throws IOException {
        // The socket closes on return, so the port it was given has no listener.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    @Override
    public void updateState(String state, String msg, int resId, ConnectionStatus level, Intent intent) {
        lastLevel = level;
        states.add(state + ": " + msg);
    }

    @Override
    public void setConnectedVPN(String uuid) {
    }
}
