/*
 * Once the export choice dialog is shown, wires its buttons: the positive one goes to
 * DialogButtonListener with the activity and the shared choice holder, the negative one just
 * dismisses.
 */
package app.export.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.telrizo.custom24clan.activities.ExportActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
  public final AlertDialog ad;
  public final ExportActivity activity;
  /**
   * Mutable holder shared with RadioSelectListener, so the positive button reads the latest radio
   * choice.
   */
  public final Ref.IntRef checkedItem;

  public DialogShowListener(AlertDialog ad, ExportActivity a, Ref.IntRef checkedItem) {
    this.ad = ad;
    this.activity = a;
    this.checkedItem = checkedItem;
  }

  public final void onShow(DialogInterface dialog) {
    var alertDialog = this.ad;
    var exportActivity = this.activity;
    var choice = this.checkedItem;
    Intrinsics.checkNotNullParameter(alertDialog, "$ad");
    Intrinsics.checkNotNullParameter(exportActivity, "this$0");
    Intrinsics.checkNotNullParameter(choice, "$checkedItem");
    // The buttons exist only after the dialog is shown, hence onShow; a click listener set on the
    // button itself replaces the default handling, so the dialog no longer closes on its own.
    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogButtonListener(exportActivity, choice, alertDialog));
    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener(alertDialog, 0));
  }
}
