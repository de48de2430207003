/*
 * Checks the Conscrypt socket adapters against a real Conscrypt socket made from a
 * default-initialised TLS context, and checks how LazySocketAdapter picks and caches its delegate.
 * The factory's own match check rejects this socket, yet the adapter it builds accepts it, so the
 * test checks the two separately. A LazySocketAdapter over the rejecting factory answers null and
 * never builds a delegate. One over a factory that matches any OpenSSLSocketImpl builds its
 * delegate on first use and then reuses it.
 */
package app.tls;

import org.conscrypt.Conscrypt;
import org.conscrypt.OpenSSLSocketImpl;
import org.junit.Test;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The TLS socket adapter copies on a Conscrypt socket, whose class has an OpenSSLSocketImpl ancestor.
 */
public class SocketAdaptersTest {

    @Test
    public void conscryptAdapterFindsTheOpenSslAncestorAndLazyAdapterCreatesItOnce() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        // Null key managers, trust managers and random make init fall back to the provider
        // defaults, and createSocket with no arguments gives an unconnected socket, which is
        // enough for matching.
        context.init(null, null, null);
        SSLSocket conscryptSocket = (SSLSocket) context.getSocketFactory().createSocket();

        ConscryptSocketAdapter factory = new ConscryptSocketAdapter();
        // Only the Play services copy of Conscrypt matches by package name.
        assertFalse(factory.matchesSocket(conscryptSocket));
        SocketAdapter adapter = factory.createAdapter(conscryptSocket);
        assertTrue(adapter.matchesSocket(conscryptSocket));

        LazySocketAdapter unmatched = new LazySocketAdapter(factory);
        assertNull(unmatched.getSelectedProtocol(conscryptSocket));
        assertNull(unmatched.delegate);

        // A one-element array lets the anonymous factory count createAdapter calls, since a
        // captured local int could not be changed.
        int[] created = new int[1];
        LazySocketAdapter lazy = new LazySocketAdapter(new LazySocketAdapter.SocketAdapterFactory() {
            @Override
            public boolean matchesSocket(SSLSocket socket) {
                return socket instanceof OpenSSLSocketImpl;
            }

            @Override
            public SocketAdapter createAdapter(SSLSocket socket) throws NoSuchMethodException {
                created[0]++;
                return factory.createAdapter(socket);
            }
        });
        SocketAdapter delegate = lazy.getDelegate(conscryptSocket);
        // The second call must return the same instance without calling createAdapter again, so
        // the count stays at 1.
        assertSame(delegate, lazy.getDelegate(conscryptSocket));
        assertEquals(1, created[0]);
    }
}
