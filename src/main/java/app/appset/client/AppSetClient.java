/*
 * Provides app set ID lookup as a Play services API client. The static block builds the shared API
 * descriptor around AppSetClientFactory. The constructor keeps the context and the availability
 * checker. getAppSetIdInfo checks the installed services version, then queues a remote call whose
 * work is done by AppSetIdRunner. When the check fails, the returned task has already failed, so
 * no connection is attempted.
 */
package app.appset.client;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import appset.AppSetFeatures;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import api.Api;
import com.google.android.gms.common.api.ApiException;
import api.GoogleApi;
import apicall.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppSetClient extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdClient {
    public static final Api<Api.ApiOptions.NoOptions> API;
    public static final AppSetClientFactory CLIENT_FACTORY;
    public final GoogleApiAvailabilityLight apiAvailability;
    public final Context context;

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // 212800000 is the same floor that AppSetServiceClient.getMinApkVersion reports, and a
        // result of 0 means the services are available at that version.
        if (this.apiAvailability.isGooglePlayServicesAvailable(this.context, 212800000) == 0) {
            TaskApiCall.TaskApiCallBuilder builder = new TaskApiCall.TaskApiCallBuilder<>();
            builder.features = new Feature[]{AppSetFeatures.APP_SET_ID};
            builder.apiMethod = new AppSetIdRunner(this);
            builder.autoResolve = false;
            builder.featureId = 27601;
            return doWrite(0, builder.build());
        }
        // Any non-zero availability result becomes a task that has already failed with an
        // ApiException carrying status code 17 and no message.
        return Tasks.forException(new ApiException(new Status(17, null)));
    }

    public AppSetClient(Context context, GoogleApiAvailabilityLight googleApiAvailabilityLight) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.GoogleApiSettings.DEFAULT_SETTINGS);
        this.context = context;
        this.apiAvailability = googleApiAvailabilityLight;
    }

    static {
        // API must be built here, before any instance exists, because the constructor passes it to
        // the superclass.
        Api.ClientKey clientKey = new Api.ClientKey<>();
        CLIENT_FACTORY = new AppSetClientFactory();
        API = new Api<>("AppSet.API", CLIENT_FACTORY, clientKey);
    }
}
