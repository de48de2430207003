/*
 * Click handler that dismisses the AlertDialog it holds; DialogShowListener uses it with mode 0
 * for the negative button.
 */
package app.export.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {
  public final int mode;
  public final AlertDialog dialog;

  public DismissClickListener(AlertDialog dialog, int mode) {
    this.mode = mode;
    this.dialog = dialog;
  }

  /**
   * Both branches end in dismiss(); they differ only in the name reported when the dialog is null.
   */
  public void onClick(View view) {
    var alertDialog = this.dialog;
    // mode 0 serves the export screen, any other value the home screen
    if (this.mode == 0) {
      Intrinsics.checkNotNullParameter(alertDialog, "$ad");
      alertDialog.dismiss();
    } else {
      Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
      alertDialog.dismiss();
    }
  }
}
