/*
 * Wraps the service binder together with its interface descriptor, so AppSetIdRunner can write the
 * token and transact. asBinder returns the wrapped binder, not this object.
 */
package app.appset.client;

import android.os.IBinder;
import android.os.IInterface;

public final class AppSetServiceProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public AppSetServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
        this.descriptor = "com.google.android.gms.appset.internal.IAppSetService";
    }
}
