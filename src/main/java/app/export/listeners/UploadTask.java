package app.export.listeners;

import app.cloud.CloudException;
import app.cloud.CloudRefStore;
import app.cloud.SetValueTask;
import app.cloud.core.Transaction;
import app.cloud.core.WriteValidator;
import app.cloud.mapper.ValueMapper;
import app.cloud.priority.Priorities;
import app.cloud.snapshot.Change;
import app.cloud.snapshot.Payload;
import app.cloud.snapshot.Payloads;
import app.cloud.util.CloudUtils;
import app.cloud.util.CompletionCallback;
import app.cloud.util.Pair;
import app.cloud.util.WriteChecks;
import app.engine.Intrinsics;
import app.export.callbacks.ExportFailureListener;
import app.export.callbacks.ExportSuccessListener;
import app.settings.ui.ProgressDialog;
import app.tasks.OnVpnGrantedRunnable;
import app.tasks.TaskCompletionSource;
import com.telrizo.custom24clan.activities.ExportActivity;
import com.telrizo.custom24clan.model.Config;

import java.util.regex.Pattern;

/**
 * Writes the config under the token's child node and attaches result listeners. The dialog closes
 * once the write is queued, not when it finishes.
 */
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

    int i = ExportActivity.DEFAULT_INDEX;
    Intrinsics.checkNotNullParameter(a, "this$0");
    Intrinsics.checkNotNullParameter(token, "$token");
    Intrinsics.checkNotNullParameter(config, "$userConfig");
    Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");

    var postReference = a.cloudRefStore;
    if (postReference == null) {
      Intrinsics.throwUninitializedPropertyAccessException("postReference");
      throw null;
    } else {
      // Each export gets its own child node, named by the token.
      postReference = postReference.child(token);
      Payload priority = Priorities.parse(postReference.path, null);

      Transaction path = postReference.path;
      Pattern pathPattern = WriteChecks.PATH_PATTERN;

      // a location whose last key starts with a dot cannot be written
      Change lastKey = path.getLastKey();
      if (lastKey != null && lastKey.key.startsWith(".")) {
        throw new CloudException(new StringBuilder().append("Invalid write location: ").append(path.toString()).toString());
      }

      (new WriteValidator(postReference.path)).validate(config);
      Object plainValue = ValueMapper.toPlainValue(config);
      WriteChecks.checkWritable(plainValue);

      // node combines the plain value with the priority parsed from the path.
      Payload node = Payloads.fromValue(plainValue, priority);
      char[] chars = CloudUtils.CHARS;
      TaskCompletionSource completionSource = new TaskCompletionSource<>();
      CompletionCallback callback = new CompletionCallback(completionSource);
      OnVpnGrantedRunnable task;
      Pair pair = new Pair<>(task = completionSource.task, callback);
      // The write is queued on the repo. The task completes later through callback.
      postReference.repo.schedule(new SetValueTask(postReference, node, pair));

      // The success listener receives the token. The cancel and failure listeners receive only the
      // activity.
      task.addSuccessListener(new ExportSuccessListener(a, token));
      task.addCancelListener(new CancelCallback(a));
      task.addFailureListener(new ExportFailureListener(a));

      progressDialog.dismiss();
    }
  }
}
