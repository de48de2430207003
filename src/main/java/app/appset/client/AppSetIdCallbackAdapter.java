/*
 * Carries the task completion source that AppSetIdCallbackStub completes when the service replies
 * to one request.
 */
package app.appset.client;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppSetIdCallbackAdapter extends CallbackStub {
    public final TaskCompletionSource callback;

    public AppSetIdCallbackAdapter(TaskCompletionSource taskCompletionSource) {
        this.callback = taskCompletionSource;
    }
}
