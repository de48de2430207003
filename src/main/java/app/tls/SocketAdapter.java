package app.tls;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import oa.u_2;

/**
 * TLS socket hook. getSelectedProtocol may return null, as LazySocketAdapter does when no delegate
 * matches.
 */
public interface SocketAdapter {
    boolean matchesSocket(SSLSocket sslSocket);

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isSupported();

    void configureSocket(SSLSocket sslSocket, String st, List<? extends u_2> list) throws IOException, NoSuchMethodException;
}
