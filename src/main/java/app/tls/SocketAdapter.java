/*
 * Implemented by LazySocketAdapter and by OpenSslSocketAdapter. matchesSocket tests whether an
 * adapter applies to a socket. The other methods configure that socket with a hostname and an
 * okhttp Protocol list, or return a protocol name.
 */
package app.tls;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public interface SocketAdapter {
    boolean matchesSocket(SSLSocket sslSocket);

    String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException;

    boolean isSupported();

    void configureSocket(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException;
}
