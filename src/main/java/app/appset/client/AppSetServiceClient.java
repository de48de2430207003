/*
 * Supplies GmsClientBase with the start action, the service descriptor, the minimum version and
 * the feature list for the app set service. createServiceInterface wraps the bound IBinder in an
 * AppSetServiceProxy, which AppSetIdRunner then uses to write its transactions.
 */
package app.appset.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import appset.AppSetFeatures;
import com.google.android.gms.common.Feature;
import apicall.ConnectionCallbacks;
import apicall.ConnectionFailedListener;
import gmsclient.ClientSettings;
import gmsclient.GmsClientBase;

public final class AppSetServiceClient extends GmsClientBase {
    @Override
    public final int getMinApkVersion() {
        // This floor matches the version AppSetClient checks before queuing a call.
        return 212800000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        AppSetServiceProxy appSetServiceProxy;
        // A null binder yields a null proxy.
        if (iBinder == null) {
            appSetServiceProxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.appset.internal.IAppSetService");
            // A binder in the same process that is already registered as this proxy type is
            // reused. A binder from another process returns no local interface, so a new proxy is
            // created around it.
            if (queryLocalInterface instanceof AppSetServiceProxy) {
                appSetServiceProxy = (AppSetServiceProxy) queryLocalInterface;
            } else {
                appSetServiceProxy = new AppSetServiceProxy(iBinder);
            }
        }
        return appSetServiceProxy;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return AppSetFeatures.ALL_FEATURES;
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.appset.internal.IAppSetService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.appset.service.START";
    }

    public AppSetServiceClient(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 300, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
