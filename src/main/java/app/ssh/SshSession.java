package app.ssh;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.preference.PreferenceManager;

import com.trilead.ssh2.Connection;
import com.trilead.ssh2.ConnectionInfo;
import com.trilead.ssh2.ConnectionMonitor;
import com.trilead.ssh2.LocalStreamForwarder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import app.timer.TunnelCountdown;
import app.vpn.core.ConnectionStatus;
import app.vpn.status.AppLog;
import dnstt.DnsttClient;
import tun2socks.Tun2Socks;

/**
 * One SSH tunnel, as the connection bundle describes it: reaches the server (directly, through
 * the HTTP proxy with the payload, over TLS with the SNI name, or through the DNS tunnel), logs in
 * with the password, serves SOCKS on the loopback port keyLocalPort through the SSH connection,
 * and reports connecting, connected and disconnected or failed through AppLog. While connected it
 * pings the server, holds the wake lock if asked and runs the connection-time countdown.
 */
public final class SshSession implements Runnable {
    public static final String TAG = "SshSession";
    private static final int TIMEOUT_MS = 15000;
    private static final int MTU = 1500;
    private static final String PROXY_CONNECT = "CONNECT [host]:[port] HTTP/1.1[crlf]Host: [host]:[port][crlf][crlf]";

    public final Context context;
    public final TunnelVpnService service;
    public final Bundle bundle;
    public volatile boolean running;
    public volatile long pingLatency = -1;
    public volatile Connection connection;
    /** Set when a new session takes over: this one then ends without reporting a state. */
    public volatile boolean replaced;

    private final SharedPreferences settings;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean ended = new AtomicBoolean();
    private final Set<Socket> sockets = Collections.synchronizedSet(new HashSet<Socket>());
    private volatile boolean stopRequested;
    private volatile String stopReason;
    private volatile ServerSocket socksServer;
    private volatile ServerSocket relayServer;
    private volatile Pinger pinger;
    private volatile Thread latencyWaiter;
    private volatile ParcelFileDescriptor vpnInterface;
    private volatile PowerManager.WakeLock wakeLock;
    /** Only touched on the main thread. */
    private TunnelCountdown countdown;

    public SshSession(TunnelVpnService service, Bundle bundle) {
        this.service = service;
        this.context = service;
        this.bundle = bundle;
        this.settings = PreferenceManager.getDefaultSharedPreferences(service);
    }

    @Override
    public void run() {
        String host = bundle.getString("keyServerIP", "");
        int port = bundle.getInt("keyServerPort");
        AppLog.updateState(AppLog.STATE_CONNECTING, "Connecting to " + host + ":" + port, 0, ConnectionStatus.LEVEL_CONNECTING);
        try {
            connect(host, port);
            serve();
        } catch (AuthFailedException e) {
            end(e.getMessage(), ConnectionStatus.LEVEL_AUTH_FAILED);
        } catch (Exception e) {
            if (stopRequested) {
                end(stopReason, null);
            } else {
                String message = e.getMessage();
                end(message != null ? message : e.toString(), ConnectionStatus.LEVEL_NOTCONNECTED);
            }
        } finally {
            // A stop may have come between opening these and end() closing them.
            Connection conn = connection;
            if (conn != null) {
                conn.close();
            }
            closeQuietly(socksServer);
        }
    }

    /** Ends the session (off the calling thread, so it may be called on the main thread). */
    public void stop(final String reason) {
        stopReason = reason;
        stopRequested = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                end(reason, null);
            }
        }, TAG + "-stop").start();
    }

    private void connect(String host, int port) throws IOException {
        String user = bundle.getString("keyAuthUser", "");
        String password = bundle.getString("keyAuthPass", "");
        boolean usePayload = bundle.getBoolean("connectionMethodUsePayload");
        boolean useSni = bundle.getBoolean("connectionMethodUseSni");
        boolean useProxy = bundle.getBoolean("connectionMethodUseProxy");
        String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        Connection conn;
        if (bundle.getBoolean("connectionMethodUseDnstt")) {
            Socket socket = DnsttClient.connect(bundle.getString("keyTweaksDNS"), bundle.getInt("keyConnectionDnstt"),
                    bundle.getString("keyPubKey"), bundle.getString("keyServeName"));
            conn = new Connection(loopback, relay(socket));
        } else if (usePayload || useSni || useProxy) {
            // The library opens its own socket: it reaches the prepared one through a loopback relay.
            conn = new Connection(loopback, relay(openTunnelSocket(host, port, usePayload, useSni, useProxy)));
        } else {
            AppLog.info("Connecting directly to " + host + ":" + port);
            conn = new Connection(host, port);
        }
        connection = conn;
        checkStopped();
        ConnectionInfo info = conn.connect(null, TIMEOUT_MS, TIMEOUT_MS);
        AppLog.info("SSH server answered (" + info.serverHostKeyAlgorithm + " host key), logging in as " + user);
        if (!conn.authenticateWithPassword(user, password)) {
            throw new AuthFailedException("Login failed for user " + user + ": wrong user name or password");
        }
        AppLog.info("Login successful as " + user);
        checkStopped();
        if (boolSetting("keyDataCompress")) {
            AppLog.warn("Data compression: not supported by the SSH library, continuing without");
        }
        conn.addConnectionMonitor(new ConnectionMonitor() {
            @Override
            public void connectionLost(Throwable reason) {
                end("Connection lost: " + reason.getMessage(), ConnectionStatus.LEVEL_NOTCONNECTED);
            }
        });

        int localPort = bundle.getInt("keyLocalPort", 1080);
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        socksServer = server;
        checkStopped();
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), localPort), 50);
        String socksAddress = loopback + ":" + localPort;
        AppLog.info("SOCKS proxy listening on " + socksAddress);

        running = true;
        Pinger p = new Pinger(this, intSetting("keySSHPinger", 3));
        pinger = p;
        p.start();
        Thread waiter = new Thread(new PingLatencyWaiter(this), TAG + "-latency");
        latencyWaiter = waiter;
        waiter.start();
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1) {
            mainHandler.post(new DebugModeToast(this));
        }
        openInterface(socksAddress);
        if (boolSetting("keyWakelock")) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "custom24clan:" + TAG);
            lock.acquire();
            wakeLock = lock;
            AppLog.info("Wake lock held while connected");
        }
        checkStopped();
        AppLog.updateState(AppLog.STATE_CONNECTED, "Connected to " + host, 0, ConnectionStatus.LEVEL_CONNECTED);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!ended.get()) {
                    countdown = new TunnelCountdown(context, new Runnable() {
                        @Override
                        public void run() {
                            AppLog.warn("Connection time is over");
                            stop("Connection time is over");
                        }
                    });
                    countdown.start();
                }
            }
        });
    }

    /** Opens the VPN interface and hands it, with the DNS and UDP forward settings, to the packet routing. */
    private void openInterface(String socksAddress) {
        List<String> dnsServers = new ArrayList<>();
        if (boolSetting("keyDnsForward")) {
            for (String key : new String[]{"keyDnsPrimary", "keyDnsSecondary"}) {
                String dns = settings.getString(key, "");
                if (dns != null && dns.trim().length() > 0) {
                    dnsServers.add(dns.trim());
                }
            }
        }
        String udpResolver = null;
        if (boolSetting("keyUDPForward")) {
            udpResolver = settings.getString("keyUDPResolver", "");
        }
        vpnInterface = service.openInterface(bundle.getString("keySelectedServerName", TAG), MTU, dnsServers);
        Tun2Socks.start(vpnInterface, socksAddress, MTU, dnsServers.isEmpty() ? null : dnsServers.toString(), udpResolver);
    }

    /** Accepts SOCKS clients until the session ends. */
    private void serve() throws IOException {
        ServerSocket server = socksServer;
        while (true) {
            final Socket client = server.accept();
            sockets.add(client);
            if (ended.get()) {
                closeQuietly(client);
                continue;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handleSocks(client);
                }
            }, TAG + "-socks").start();
        }
    }

    /** One SOCKS (5, or 4/4a) CONNECT request, forwarded through the SSH connection. */
    private void handleSocks(Socket client) {
        LocalStreamForwarder forwarder = null;
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            int version = in.readUnsignedByte();
            String host;
            int port;
            int command;
            if (version == 5) {
                byte[] methods = new byte[in.readUnsignedByte()];
                in.readFully(methods);
                out.write(new byte[]{5, 0});
                in.readUnsignedByte();
                command = in.readUnsignedByte();
                in.readUnsignedByte();
                int addressType = in.readUnsignedByte();
                if (addressType == 3) {
                    byte[] name = new byte[in.readUnsignedByte()];
                    in.readFully(name);
                    host = new String(name, StandardCharsets.ISO_8859_1);
                } else {
                    byte[] address = new byte[addressType == 4 ? 16 : 4];
                    in.readFully(address);
                    host = InetAddress.getByAddress(address).getHostAddress();
                }
                port = in.readUnsignedShort();
            } else if (version == 4) {
                command = in.readUnsignedByte();
                port = in.readUnsignedShort();
                byte[] address = new byte[4];
                in.readFully(address);
                readNullTerminated(in);
                // SOCKS4a: 0.0.0.x (x != 0) means a host name follows the user id.
                boolean named = address[0] == 0 && address[1] == 0 && address[2] == 0 && address[3] != 0;
                host = named ? readNullTerminated(in) : InetAddress.getByAddress(address).getHostAddress();
            } else {
                return;
            }
            if (command != 1) {
                out.write(socksReply(version, false, 7));
                return;
            }
            try {
                forwarder = connection.createLocalStreamForwarder(host, port);
            } catch (IOException e) {
                AppLog.warn("SOCKS: " + host + ":" + port + " refused through the tunnel: " + e.getMessage());
                out.write(socksReply(version, false, 5));
                return;
            }
            out.write(socksReply(version, true, 0));
            out.flush();
            final InputStream clientIn = in;
            final OutputStream tunnelOut = forwarder.getOutputStream();
            Thread upstream = new Thread(new Runnable() {
                @Override
                public void run() {
                    copy(clientIn, tunnelOut);
                    closeQuietly(tunnelOut);
                }
            }, TAG + "-socks-up");
            upstream.start();
            copy(forwarder.getInputStream(), out);
        } catch (IOException ignored) {
            // The client or the tunnel went away.
        } finally {
            if (forwarder != null) {
                try {
                    forwarder.close();
                } catch (IOException ignored) {
                }
            }
            closeQuietly(client);
            sockets.remove(client);
        }
    }

    private static byte[] socksReply(int version, boolean ok, int error) {
        if (version == 4) {
            return new byte[]{0, (byte) (ok ? 90 : 91), 0, 0, 0, 0, 0, 0};
        }
        return new byte[]{5, (byte) error, 0, 1, 0, 0, 0, 0, 0, 0};
    }

    private static String readNullTerminated(DataInputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int b;
        while ((b = in.readUnsignedByte()) != 0) {
            bytes.write(b);
        }
        return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     * The socket the SSH connection runs over: through the proxy (keyRemoteIP:keyRemotePort) with
     * the payload or a plain CONNECT, and/or TLS with the SNI server name.
     */
    private Socket openTunnelSocket(String host, int port, boolean usePayload, boolean useSni, boolean useProxy) throws IOException {
        boolean viaProxy = useProxy || (usePayload && !useSni);
        String targetHost = viaProxy ? bundle.getString("keyRemoteIP", "") : host;
        int targetPort = viaProxy ? bundle.getInt("keyRemotePort") : port;
        String payload = bundle.getString("keyTweaksPayload", "");
        if (payload == null || payload.length() == 0) {
            payload = PROXY_CONNECT;
        }
        Socket socket = new Socket();
        sockets.add(socket);
        checkStopped();
        AppLog.info("Connecting to " + (viaProxy ? "proxy " : "") + targetHost + ":" + targetPort);
        socket.connect(new InetSocketAddress(targetHost, targetPort), TIMEOUT_MS);
        if (viaProxy) {
            sendRequest(socket, usePayload ? payload : PROXY_CONNECT, host, port);
        }
        if (useSni) {
            String sni = bundle.getString("keyTweaksSNI", "");
            // The host given here is the name the ClientHello carries.
            SSLSocket tls = (SSLSocket) trustAllTls().createSocket(socket, sni != null && sni.length() > 0 ? sni : host, port, true);
            sockets.add(tls);
            AppLog.info("TLS handshake with server name " + sni);
            tls.startHandshake();
            AppLog.info("TLS established (" + tls.getSession().getProtocol() + ")");
            socket = tls;
            if (usePayload && !viaProxy) {
                sendRequest(socket, payload, host, port);
            }
        }
        return socket;
    }

    /**
     * TLS that accepts any certificate: the TLS layer only carries the SSH connection (the SNI
     * name usually is not the server's own).
     */
    private static javax.net.ssl.SSLSocketFactory trustAllTls() throws IOException {
        try {
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            return tls.getSocketFactory();
        } catch (Exception e) {
            throw new IOException("TLS not available: " + e.getMessage(), e);
        }
    }

    /** Sends the request with [host_port], [host], [port] and [crlf] filled in, and checks the proxy's reply. */
    private void sendRequest(Socket socket, String template, String host, int port) throws IOException {
        String request = template.replace("[host_port]", host + ":" + port).replace("[host]", host).replace("[port]", String.valueOf(port)).replace("[crlf]", "\r\n");
        AppLog.info("Sending payload: " + request.split("\r\n", 2)[0]);
        OutputStream out = socket.getOutputStream();
        out.write(request.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        socket.setSoTimeout(TIMEOUT_MS);
        InputStream in = socket.getInputStream();
        String status = readLine(in);
        if (status == null) {
            throw new IOException("Proxy closed the connection without a reply");
        }
        // Skip the reply's headers, up to the empty line.
        String line;
        do {
            line = readLine(in);
        } while (line != null && line.length() > 0);
        socket.setSoTimeout(0);
        AppLog.info("Proxy reply: " + status);
        String[] parts = status.split(" ");
        int code = -1;
        if (parts.length > 1 && parts[0].startsWith("HTTP/")) {
            try {
                code = Integer.parseInt(parts[1]);
            } catch (NumberFormatException ignored) {
            }
        }
        if (code != 101 && (code < 200 || code > 299)) {
            throw new IOException("Proxy refused: " + status);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** Hands the upstream socket to the SSH library through a one-time loopback port. */
    private int relay(final Socket upstream) throws IOException {
        sockets.add(upstream);
        final ServerSocket local = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        relayServer = local;
        checkStopped();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Socket inner = local.accept();
                    closeQuietly(local);
                    sockets.add(inner);
                    Thread down = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                copy(upstream.getInputStream(), inner.getOutputStream());
                            } catch (IOException ignored) {
                            }
                            closeQuietly(inner);
                            closeQuietly(upstream);
                        }
                    }, TAG + "-relay-down");
                    down.start();
                    copy(inner.getInputStream(), upstream.getOutputStream());
                } catch (IOException ignored) {
                } finally {
                    closeQuietly(upstream);
                    closeQuietly(local);
                }
            }
        }, TAG + "-relay").start();
        return local.getLocalPort();
    }

    private static void copy(InputStream in, OutputStream out) {
        byte[] buffer = new byte[16384];
        try {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // Either side closed.
        }
    }

    private void checkStopped() throws IOException {
        if (ended.get() || stopRequested) {
            throw new IOException(stopReason != null ? stopReason : "Stopped");
        }
    }

    /**
     * Ends the session once: closes everything it opened and reports disconnected (level null:
     * on request) or failed with the reason.
     */
    private void end(String reason, ConnectionStatus failedLevel) {
        if (!ended.compareAndSet(false, true)) {
            return;
        }
        running = false;
        closeQuietly(socksServer);
        closeQuietly(relayServer);
        synchronized (sockets) {
            for (Socket socket : sockets) {
                closeQuietly(socket);
            }
        }
        if (pinger != null) {
            pinger.interrupt();
        }
        if (latencyWaiter != null) {
            latencyWaiter.interrupt();
        }
        Connection conn = connection;
        if (conn != null) {
            conn.close();
        }
        if (vpnInterface != null) {
            Tun2Socks.stop();
            try {
                vpnInterface.close();
            } catch (IOException ignored) {
            }
        }
        PowerManager.WakeLock lock = wakeLock;
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (countdown != null) {
                    countdown.stop();
                    countdown = null;
                }
            }
        });
        if (failedLevel == null) {
            AppLog.info("Disconnected: " + reason);
            if (!replaced) {
                AppLog.updateState(AppLog.STATE_DISCONNECTED, reason, 0, ConnectionStatus.LEVEL_NOTCONNECTED);
            }
        } else {
            AppLog.error("Connection failed: " + reason);
            if (!replaced) {
                AppLog.updateState(AppLog.STATE_FAILED, reason, 0, failedLevel);
            }
        }
        service.onSessionEnded(this);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private boolean boolSetting(String key) {
        return settings.getBoolean(key, false);
    }

    private int intSetting(String key, int fallback) {
        Object value = settings.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return fallback;
    }

    /** The server refused the login. */
    private static final class AuthFailedException extends IOException {
        AuthFailedException(String message) {
            super(message);
        }
    }
}
