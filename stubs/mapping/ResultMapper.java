// Stand-in for Play services AppSet (com.google.android.gms.appset; an internal its public types do not expose): the continuation its client puts after each app set ID call.
package mapping;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.appset.client.AppSetIdManager;
import com.google.android.gms.appset.AppSetIdInfo;

/**
 * Passes the call's result (or its failure) on.
 */
public class ResultMapper implements Continuation<AppSetIdInfo, AppSetIdInfo> {

    public final AppSetIdManager manager;

    public ResultMapper(AppSetIdManager manager) {
        this.manager = manager;
    }

    @Override
    public AppSetIdInfo then(Task<AppSetIdInfo> task) throws Exception {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw task.getException();
    }
}
