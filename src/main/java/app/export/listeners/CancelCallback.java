package app.export.listeners;

import app.engine.Intrinsics;
import app.tasks.CancelListener;
import app.util.AppUtil;
import com.telrizo.custom24clan.activities.ExportActivity;

/**
 * Shows a plain "Cancel" toast when the upload task is cancelled.
 */
final public class CancelCallback implements CancelListener
{
  final public ExportActivity activity;

  public CancelCallback(ExportActivity a)
  {
    this.activity = a;
  }

  @Override
  public void onCancel()
  {
    var a = this.activity;
    int i = ExportActivity.DEFAULT_INDEX;
    Intrinsics.checkNotNullParameter(a, "this$0");
    AppUtil.showToast(a, "Cancel");
  }
}
