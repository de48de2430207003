/*
 * Starts a cloud export. It builds a random 18-character key and shows a progress dialog. After a
 * fixed 3-second delay on the main thread it hands the key, the config and the dialog to
 * UploadTask. UploadTask stores the config under that key and dismisses the dialog.
 */
package app.export.listeners;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import app.settings.ui.ProgressDialog;
import com.telrizo.custom24clan.activities.ExportActivity;
import com.telrizo.custom24clan.model.Config;

import java.security.SecureRandom;

public final class ExportStarter implements Runnable {
  public final ExportActivity activity;
  public final Config config;

  public ExportStarter(ExportActivity a, Config t) {
    this.activity = a;
    this.config = t;
  }

  @Override
  public final void run() {
    var a = this.activity;
    var t = this.config;
    Intrinsics.checkNotNullParameter(a, "this$0");
    Intrinsics.checkNotNullParameter(t, "$userConfig");
    // builds an 18-character alphanumeric key for the upload
    var builder = new StringBuilder();
    var random = new SecureRandom();
    String generated;
    while (true) {
      if (builder.length() >= 18) {
        generated = builder.toString();
        Intrinsics.checkNotNullExpressionValue(generated, "salt.toString()");
        break;
      }

      // nextFloat returns a value in [0, 1), so idx runs from 0 to 61 and covers the 62
      // characters; for example, 0.5 gives index 31.
      int idx = (int) (random.nextFloat() * 62);
      builder.append("abcdefghijklmnopqrstuvwxyz1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(idx));
    }

    String salt = generated;
    var progressDialog = new ProgressDialog(a);
    progressDialog.setTitle("Cloud Export");
    progressDialog.setMessage("Sending Request to server. Please Wait...");
    progressDialog.show();
    var handler = new Handler(Looper.getMainLooper());
    // The key becomes UploadTask's token, the child name the config is stored under.
    handler.postDelayed(new UploadTask(a, salt, t, progressDialog), 3000L);
  }
}
