/*
 * Runs on the main thread after ExportStarter's delay and writes the user config under the
 * generated token in the activity's cloud reference store. Success, cancellation and failure of
 * the write each get their own listener: ExportSuccessListener with the token, CancelCallback and
 * ExportFailureListener. The progress dialog closes as soon as the write is issued, before its
 * outcome is known.
 */
package app.export.listeners;

import app.cloud.CloudRefStore;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;
import app.export.callbacks.ExportFailureListener;
import app.export.callbacks.ExportSuccessListener;
import app.settings.ui.ProgressDialog;
import com.telrizo.custom24clan.activities.ExportActivity;
import com.telrizo.custom24clan.model.Config;

public final class UploadTask implements Runnable {
  public final ExportActivity activity;
  public final String token;
  public final Config config;
  public final ProgressDialog progressDialog;

  public UploadTask(ExportActivity a, String token, Config config, ProgressDialog progressDialog) {
    super();
    this.activity = a;
    this.token = token;
    this.config = config;
    this.progressDialog = progressDialog;
  }

  @Override
  public final void run() {
    var a = this.activity;
    var token = this.token;
    var config = this.config;
    var progressDialog = this.progressDialog;

    Intrinsics.checkNotNullParameter(a, "this$0");
    Intrinsics.checkNotNullParameter(token, "$token");
    Intrinsics.checkNotNullParameter(config, "$userConfig");
    Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");

    // An unset store throws here, before the dismiss call below is reached.
    var postReference = a.cloudRefStore;
    if (postReference == null) {
      Intrinsics.throwUninitializedPropertyAccessException("postReference");
      throw null;
    } else {
      // The token chosen by ExportStarter becomes the child key, so each export is written under
      // its own random name.
      postReference = postReference.child(token);
      // The task completes once the value is stored.
      Task<Void> task = postReference.setValue(config);

      task.addOnSuccessListener(new ExportSuccessListener(a, token));
      task.addOnCanceledListener(new CancelCallback(a));
      task.addOnFailureListener(new ExportFailureListener(a));

      // Runs right after the listeners are attached, without waiting for the task to finish.
      progressDialog.dismiss();
    }
  }
}
