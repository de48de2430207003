/*
 * Recognises sockets whose class lies in the package held by packageName and builds an
 * OpenSslSocketAdapter for them. createAdapter climbs superclasses from the socket's runtime class
 * to the one named OpenSSLSocketImpl. It throws AssertionError if no class in the chain has that
 * name.
 */
package app.tls;

import kotlin.jvm.internal.Intrinsics;

import javax.net.ssl.SSLSocket;

public final class ConscryptSocketAdapter implements LazySocketAdapter.SocketAdapterFactory {
    public final String packageName = "com.google.android.gms.org.conscrypt";

    @Override
    public boolean matchesSocket(SSLSocket sslSocket) {
        // Appending a dot means only classes inside that package or its subpackages match, not
        // packages that merely share the prefix.
        return kotlin.text.StringsKt.startsWith(sslSocket.getClass().getName(), Intrinsics.stringPlus(packageName, "."), false);
    }

    @Override
    public SocketAdapter createAdapter(SSLSocket sslSocket) throws NoSuchMethodException {
        Class actualSSLSocketClass = sslSocket.getClass();
        Class objectClass = actualSSLSocketClass;
        while (!Intrinsics.areEqual(objectClass.getSimpleName(), "OpenSSLSocketImpl")) {
            objectClass = objectClass.getSuperclass();
            if (objectClass == null)  {
                String msg = "No OpenSSLSocketImpl superclass of socket of type " + actualSSLSocketClass;
                throw new AssertionError(msg);
            }
        }
        return new OpenSslSocketAdapter(objectClass);
    }
}
