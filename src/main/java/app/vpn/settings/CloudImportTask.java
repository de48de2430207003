package app.vpn.settings;

import app.settings.ui.ProgressDialog;
import d8.JsonConverter;
import e.PermissionDialog;
import app.engine.Intrinsics;
import r2.ImportSuccessListener;
import s2.ImportFailureListener;
import u6.CloudQuery;
import u6.CloudRefStore;
import w4.DefaultExecutors;
import w4.MainThreadExecutor;
import w4.TaskCompletionSource;
import w4.TaskImpl;
import z6.FetchValueRunnable;
import z6.SyncRepo;

import java.util.Objects;

/**
 * Looks up the value stored under the token and passes the result to the import listeners.
 */
public final class CloudImportTask implements Runnable {

    public final HomeFragment owner;

    public final String token;

    public final ProgressDialog progressDialog;

    public final JsonConverter gson;

    public CloudImportTask(HomeFragment homeFragment, String str, ProgressDialog dialog, JsonConverter gson) {
        this.owner = homeFragment;
        this.token = str;
        this.progressDialog = dialog;
        this.gson = gson;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.owner;
        String token = this.token;
        PermissionDialog customDialog = this.progressDialog;
        JsonConverter gson = this.gson;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(token, "$token");
        Intrinsics.checkNotNullParameter(customDialog, "$progressDialog");
        Intrinsics.checkNotNullParameter(gson, "$gson");
        CloudRefStore refStore = homeFragment.postReference;
        if (refStore != null) {
            CloudQuery query = refStore.child(token);
            SyncRepo repo = query.repo;
            Objects.requireNonNull(repo);
            TaskCompletionSource completionSource = new TaskCompletionSource<>();
            // The fetch is scheduled on the repo, and its outcome arrives through
            // completionSource's task.
            repo.scheduleNow(new FetchValueRunnable(repo, query, completionSource));
            TaskImpl task = completionSource.task;
            ImportSuccessListener successListener = new ImportSuccessListener(gson, homeFragment);
            Objects.requireNonNull(task);
            // Success and failure listeners run on the main executor. The completion listener uses
            // the overload without an executor.
            MainThreadExecutor executor = DefaultExecutors.MAIN;
            task.addOnSuccessListener(executor, successListener);
            task.addOnFailureListener(executor, new ImportFailureListener(homeFragment));
            task.addOnCompleteListener(new DataCallback(homeFragment));
            // The progress dialog closes as soon as the request is scheduled, before any result
            // arrives.
            customDialog.dismiss();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("postReference");
        throw null;
    }
}
