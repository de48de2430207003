// Stand-in for Play services AppSet (com.google.android.gms.appset; an internal its public types do not expose): the process-wide app-set manager (zzr).
package app.appset.client;

import android.content.Context;

/**
 * One per process, built from the application context.
 */
public class AppSetManager {

    public static AppSetManager instance;

    public final Context context;

    public AppSetManager(Context context) {
        this.context = context;
    }
}
