// Stand-in for Play services base (com.google.android.gms.common.api / internal), as the AppSet copy calls it: GmsClient. There is no Google Play services here, so it never connects.
package gmsclient;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import api.Api;
import apicall.ConnectionCallbacks;
import apicall.ConnectionFailedListener;

/**
 * The client of a Play services service, described by the subclass's getters.
 */
public abstract class GmsClientBase implements Api.Client {

    public final Context context;
    public final Looper looper;
    public final int apiCode;

    /**
     * Settings, callbacks and listener are dropped, so none is ever called, unlike GmsClient,
     * which reports connection results to them.
     */
    public GmsClientBase(Context context, Looper looper, int apiCode, ClientSettings clientSettings,
                         ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        this.context = context;
        this.looper = looper;
        this.apiCode = apiCode;
    }

    public abstract int getMinApkVersion();

    public abstract IInterface createServiceInterface(IBinder binder);

    public abstract Feature[] getApiFeatures();

    public abstract boolean requiresGooglePlayServices();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    /** The connected service; this client is never connected, so it throws as an unconnected one does. */
    public final IInterface getService() {
        throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
    }
}
