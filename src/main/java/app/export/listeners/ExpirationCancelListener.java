/*
 * Handles CANCEL on the expiration date picker: it resets expiration to 0 and unticks the
 * expiration checkbox, so closing the picker this way leaves no date set.
 */
package app.export.listeners;

import android.content.DialogInterface;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import com.telrizo.custom24clan.activities.ExportActivity;

public final class ExpirationCancelListener implements DialogInterface.OnClickListener {
  public final ExportActivity activity;

  public ExpirationCancelListener(ExportActivity a) {
    this.activity = a;
  }

  public final void onClick(DialogInterface dialogInterface, int dialogInterfaceId) {
    var a = this.activity;

    Intrinsics.checkNotNullParameter(a, "this$0");
    // This also drops any date DateSetListener stored while the picker was open.
    a.expiration = 0L;
    CompoundButton checkBox = a.cbExpiration;
    if (checkBox == null) {
      Intrinsics.throwUninitializedPropertyAccessException("cbExpiration");
      throw null;
    }

    checkBox.setChecked(false);
  }
}
