/*
 * Defers building a SocketAdapter until a socket matches. The first matching socket passed to
 * getSelectedProtocol or configureSocket makes the factory create a delegate, which is cached and
 * used for all later calls. While no delegate exists, getSelectedProtocol returns null and
 * configureSocket does nothing.
 */
package app.tls;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

public final class LazySocketAdapter implements SocketAdapter {
    public SocketAdapter delegate;
    public final SocketAdapterFactory factory;

    public LazySocketAdapter(SocketAdapterFactory socketAdapterFactory) {
        Intrinsics.checkNotNullParameter(socketAdapterFactory, "socketAdapterFactory");
        factory = socketAdapterFactory;
    }

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        return factory.matchesSocket(sslSocket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
        SocketAdapter socketAdapter = getDelegate(sslSocket);
        return socketAdapter == null ? null : socketAdapter.getSelectedProtocol(sslSocket);
    }

    @Override
    public boolean isSupported() {
        // Returns true without asking the factory; whether an adapter applies is decided per
        // socket through matchesSocket.
        return true;
    }

    @Override
    public void configureSocket(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SocketAdapter socketAdapter = getDelegate(sslSocket);
        if (socketAdapter != null)
            socketAdapter.configureSocket(sslSocket, hostname, protocols);
    }

    /**
     * Synchronized, so simultaneous first calls create only one delegate. A non-matching socket
     * leaves delegate null. If createAdapter throws, delegate also stays null and the exception
     * propagates. Once set, the delegate is returned even for sockets the factory would not match.
     */
    public final synchronized SocketAdapter getDelegate(SSLSocket sslSocket) throws NoSuchMethodException {
        if (delegate == null && factory.matchesSocket(sslSocket)) {
            delegate = factory.createAdapter(sslSocket);
        }
        return delegate;
    }

    public interface SocketAdapterFactory {
        boolean matchesSocket(SSLSocket socket);

        SocketAdapter createAdapter(SSLSocket socket) throws NoSuchMethodException;
    }
}
