/*
 * Builds the connection-level client for the AppSet API. It is registered in AppSetClient.API, and
 * each createClient call returns a new AppSetServiceClient, ignoring the options argument.
 */
package app.appset.client;

import android.content.Context;
import android.os.Looper;

import api.Api;
import apicall.ConnectionCallbacks;
import apicall.ConnectionFailedListener;
import gmsclient.ClientSettings;

public final class AppSetClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        return new AppSetServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
