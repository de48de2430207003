/*
 * Shows a short "Cancel" toast on the export activity it was built with when the task it listens
 * to is cancelled; UploadTask attaches it to the cloud write.
 */
package app.export.listeners;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.OnCanceledListener;
import app.util.AppUtil;
import com.telrizo.custom24clan.activities.ExportActivity;

final public class CancelCallback implements OnCanceledListener
{
  final public ExportActivity activity;

  public CancelCallback(ExportActivity a)
  {
    this.activity = a;
  }

  @Override
  public void onCanceled()
  {
    var a = this.activity;
    Intrinsics.checkNotNullParameter(a, "this$0");
    AppUtil.showToast(a, "Cancel");
  }
}
