// Stand-in for Play services base (com.google.android.gms.common.api / internal), as the AppSet copy calls it: Api.
package api;

import android.content.Context;
import android.os.Looper;

import apicall.ConnectionCallbacks;
import apicall.ConnectionFailedListener;
import gmsclient.ClientSettings;

/**
 * An API: its name, the builder of its client and the client key.
 */
public final class Api<O extends Api.ApiOptions> {

    public final String name;
    public final AbstractClientBuilder clientBuilder;
    public final ClientKey clientKey;

    /**
     * This constructor takes a null builder or key without complaint, while Play services' Api
     * throws NullPointerException for either.
     */
    public Api(String name, AbstractClientBuilder clientBuilder, ClientKey clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    /** Identifies the client of an API. */
    public static final class ClientKey<C extends Client> {
    }

    /** A connection to a Play services API. */
    public interface Client {
    }

    /** The options an API is used with. */
    public interface ApiOptions {

        NoOptions NO_OPTIONS = new NoOptions();

        /** No options. */
        final class NoOptions implements ApiOptions {
            private NoOptions() {
            }
        }
    }

    /** Builds an API's client. */
    public abstract static class AbstractClientBuilder {
        public abstract Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                                            ConnectionCallbacks connectionCallbacks,
                                            ConnectionFailedListener connectionFailedListener);
    }
}
