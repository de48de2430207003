/*
 * Public entry point for the app set ID. It builds an AppSetClient on the shared availability
 * checker and passes each result through a ResultMapper that is given this manager. The
 * constructor also creates the process-wide AppSetManager on the application context, but only the
 * first time.
 */
package app.appset.client;

import android.content.Context;

import mapping.ResultMapper;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.Task;

public final class AppSetIdManager implements AppSetIdClient {
    public final AppSetClient client;
    public final AppSetManager mManager;

    @Override
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        return this.client.getAppSetIdInfo().continueWith(new ResultMapper(this));
    }

    public AppSetIdManager(Context context) {
        AppSetManager appSetManager;
        GoogleApiAvailabilityLight instance = GoogleApiAvailabilityLight.getInstance();
        this.client = new AppSetClient(context, instance);
        // Locking on the class makes the null check and the assignment one step, so concurrent
        // constructors share a single AppSetManager.
        synchronized (AppSetManager.class) {
            if (AppSetManager.instance == null) {
                AppSetManager.instance = new AppSetManager(context.getApplicationContext());
            }
            appSetManager = AppSetManager.instance;
        }
        this.mManager = appSetManager;
    }
}
