/*
 * Button handler that only cancels the dialog it is attached to; it holds no state, so the single
 * shared INSTANCE serves every dialog.
 */
package app.export.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
  public static final DialogCancelListener INSTANCE = new DialogCancelListener();

  public DialogCancelListener() {
  }

  public final void onClick(DialogInterface dialog, int which) {
    Intrinsics.checkNotNullParameter(dialog, "dialog");
    dialog.cancel();
  }
}
