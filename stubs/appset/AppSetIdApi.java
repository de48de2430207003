// Stand-in for Play services AppSet (com.google.android.gms.appset, not served here): AppSetIdClient.
package appset;

import com.google.android.gms.tasks.Task;

/**
 * Gets the app set ID.
 */
public interface AppSetIdApi {

    Task<AppSetIdInfo> getAppSetId();
}
