/*
 * Starts the cloud read for one token and wires up its result handlers. It reads the child keyed
 * by the token from the fragment's postReference. Success goes to an ImportSuccessListener that
 * receives the Gson instance, and failure goes to a DataCallback, both on the main thread. It then
 * closes the progress dialog that CloudImportStarter opened.
 */
package app.vpn.settings;

import app.settings.ui.ProgressDialog;
import androidx.appcompat.app.AppCompatDialog;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import app.cloud.CloudRefStore;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class CloudImportTask implements Runnable {

    public final HomeFragment owner;

    public final String token;

    public final ProgressDialog progressDialog;

    public final Gson gson;

    public CloudImportTask(HomeFragment homeFragment, String token, ProgressDialog dialog, Gson gson) {
        this.owner = homeFragment;
        this.token = token;
        this.progressDialog = dialog;
        this.gson = gson;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.owner;
        String token = this.token;
        AppCompatDialog progressDialog = this.progressDialog;
        Gson gson = this.gson;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(token, "$token");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(gson, "$gson");
        // postReference must be set before this runs. A null value raises the
        // uninitialized-property exception, and no read is started.
        CloudRefStore refStore = homeFragment.postReference;
        if (refStore != null) {
            // The outcome of the read arrives through the task.
            Task<Object> task = refStore.child(token).get();
            ImportSuccessListener successListener = new ImportSuccessListener(gson, homeFragment);
            Objects.requireNonNull(task);
            // Success and failure listeners run on the main executor.
            Executor executor = TaskExecutors.MAIN_THREAD;
            task.addOnSuccessListener(executor, successListener);
            task.addOnFailureListener(executor, new DataCallback(homeFragment));
            // The dialog closes as soon as the listeners are attached, before the read's result
            // arrives, so it does not stay up during the wait for the server.
            progressDialog.dismiss();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("postReference");
        throw null;
    }
}
