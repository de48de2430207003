/*
 * Handles the result of the activity launched for a file export. It writes the activity's
 * exportText as UTF-8 to the returned URI and toasts either success or the exception text.
 */
package app.export.listeners;

import android.app.Activity;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtil;
import com.telrizo.custom24clan.activities.ExportActivity;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

final public class ExportResultListener implements ActivityResultCallback
{
  final public ExportActivity activity;

  public ExportResultListener(ExportActivity a)
  {
    activity = a;
  }

  @Override
  public void onActivityResult(Object result)
  {
    var a = activity;
    var res = (ActivityResult) result;
    Intrinsics.checkNotNullParameter(a, "this$0");
    Intrinsics.checkNotNullParameter(res, "result");
    // Any other result code, such as the user backing out, does nothing.
    if (res.getResultCode() == Activity.RESULT_OK)
    {
      var intent = res.getData();
      try
      {
        Uri uri = (intent != null) ? intent.getData() : null;
        // A missing intent or URI fails this check, lands in the catch below and is shown as a
        // toast.
        Intrinsics.checkNotNull(uri);
        var stream = (FileOutputStream) a.getContentResolver().openOutputStream(uri);
        Intrinsics.checkNotNull(stream);
        // Closed also when writing fails.
        try (stream)
        {
          byte[] bytes = a.exportText.getBytes(StandardCharsets.UTF_8);
          Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
          stream.write(bytes);
          stream.flush();
        }
        // Reached only after the write, flush and close have all succeeded.
        AppUtil.showToast(a, "Successfully Exported!");
      }
      catch (Exception ex)
      {
        // Any failure, such as a null stream or an I/O error, is shown as the exception's text and
        // is not rethrown.
        Toast.makeText(a, ex.toString(), Toast.LENGTH_SHORT).show();
      }
    }
  }
}
