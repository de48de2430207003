package app.export.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import com.telrizo.custom24clan.activities.ExportActivity;

/**
 * A shared, stateless instance. A click cancels the dialog, which also runs any cancel listener
 * set on it.
 */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
  public static final DialogCancelListener INSTANCE = new DialogCancelListener();

  public DialogCancelListener() {
  }

  public final void onClick(DialogInterface dialog, int which) {
    int i = ExportActivity.DEFAULT_INDEX;
    Intrinsics.checkNotNullParameter(dialog, "dialog");
    dialog.cancel();
  }
}
