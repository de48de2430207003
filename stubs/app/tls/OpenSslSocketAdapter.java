// Stand-in for OkHttp's okhttp3.internal.platform.android.AndroidSocketAdapter (OkHttp 4), on this
// project's SocketAdapter interface.
package app.tls;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

/**
 * Drives an OpenSSL-style socket class through its own methods, found by reflection: session
 * tickets, host name (SNI) and ALPN.
 */
public class OpenSslSocketAdapter implements SocketAdapter {

    private final Class<? super SSLSocket> sslSocketClass;
    private final Method setUseSessionTickets;
    private final Method setHostname;
    private final Method getAlpnSelectedProtocol;
    private final Method setAlpnProtocols;

    public OpenSslSocketAdapter(Class<? super SSLSocket> sslSocketClass) throws NoSuchMethodException {
        this.sslSocketClass = sslSocketClass;
        setUseSessionTickets = sslSocketClass.getDeclaredMethod("setUseSessionTickets", boolean.class);
        setHostname = sslSocketClass.getMethod("setHostname", String.class);
        getAlpnSelectedProtocol = sslSocketClass.getMethod("getAlpnSelectedProtocol");
        setAlpnProtocols = sslSocketClass.getMethod("setAlpnProtocols", byte[].class);
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return sslSocketClass.isInstance(sslSocket);
    }

    /**
     * Always true in this stub, whereas OkHttp's AndroidSocketAdapter answers with whether its
     * Android platform is supported, so callers here never see this adapter reported as
     * unsupported.
     */
    @Override
    public boolean isSupported() {
        return true;
    }

    /** The protocol ALPN selected, or null before the handshake or when none was selected. */
    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        if (!matchesSocket(sslSocket)) {
            return null;
        }
        try {
            byte[] alpnResult = (byte[]) getAlpnSelectedProtocol.invoke(sslSocket);
            return alpnResult == null ? null : new String(alpnResult, StandardCharsets.UTF_8);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof NullPointerException && "ssl == null".equals(cause.getMessage())) {
                return null;
            }
            throw new AssertionError(e);
        }
    }

    /** Turns on session tickets, sets the host name (if any) and offers the protocols over ALPN. */
    @Override
    public void configureSocket(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        if (!matchesSocket(sslSocket)) {
            return;
        }
        try {
            setUseSessionTickets.invoke(sslSocket, true);
            if (hostname != null) {
                setHostname.invoke(sslSocket, hostname);
            }
            setAlpnProtocols.invoke(sslSocket, (Object) concatLengthPrefixed(protocols));
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    /** Each protocol name but http/1.0, as one length byte and its ASCII bytes. */
    private static byte[] concatLengthPrefixed(List<? extends Protocol> protocols) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Protocol protocol : protocols) {
            if (protocol == Protocol.HTTP_1_0) {
                continue;
            }
            byte[] name = protocol.toString().getBytes(StandardCharsets.US_ASCII);
            out.write(name.length);
            out.write(name, 0, name.length);
        }
        return out.toByteArray();
    }
}
