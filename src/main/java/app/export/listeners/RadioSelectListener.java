/*
 * Records the index of the tapped radio item in the shared Ref.IntRef, so DialogShowListener's
 * positive-button handler reads the latest choice when the user confirms.
 */
package app.export.listeners;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RadioSelectListener implements DialogInterface.OnClickListener {
  public final Ref.IntRef checkedItem;

  public RadioSelectListener(Ref.IntRef checkedItem) {
    this.checkedItem = checkedItem;
  }

  public final void onClick(DialogInterface dialog, int which) {
    var choice = this.checkedItem;
    Intrinsics.checkNotNullParameter(choice, "$checkedItem");
    choice.element = which;
  }
}
