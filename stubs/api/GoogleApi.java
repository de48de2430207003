// Stand-in for Play services base (com.google.android.gms.common.api / internal), as the AppSet copy calls it: GoogleApi.
package api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import apicall.TaskApiCall;
import clientcontext.ClientContextProvider;

/**
 * An API instance for a context. There is no Google Play services here, so every call it sends
 * fails with status 17 (API unavailable), as the real one does when the service cannot be reached.
 */
public class GoogleApi<O extends Api.ApiOptions> implements ClientContextProvider {

    private final Context context;
    public final Api<O> api;
    public final O options;
    public final GoogleApiSettings settings;

    /**
     * This constructor accepts a null context, api or settings, while Play services' GoogleApi
     * constructor throws NullPointerException for each.
     */
    public GoogleApi(Context context, Api<O> api, O options, GoogleApiSettings settings) {
        this.context = context;
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    /** The context this API was made for. */
    @Override
    public Context getContext() {
        return context;
    }

    /** Sends a write call; it fails with ApiException(17) here. */
    protected Task doWrite(int method, TaskApiCall call) {
        return Tasks.forException(new ApiException(new Status(17)));
    }

    /** How calls are sent. */
    public static final class GoogleApiSettings {
        public static final GoogleApiSettings DEFAULT_SETTINGS = new GoogleApiSettings();
    }
}
