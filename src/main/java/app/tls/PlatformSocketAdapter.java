/*
 * A subclass of OpenSslSocketAdapter that passes only the socket class to its parent. The
 * constructor does not use the factory-class and parameter-class arguments, and DEFAULT holds an
 * instance of the empty Holder class.
 */
package app.tls;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class PlatformSocketAdapter extends OpenSslSocketAdapter {
    public static final Holder DEFAULT = new Holder();

    public PlatformSocketAdapter(Class<? super SSLSocket> sslSocketClass, Class<? super SSLSocketFactory> sslSocketFactoryClass, Class<?> paramClass) throws NoSuchMethodException {
        super(sslSocketClass);
    }

    public static final class Holder {
    }
}
