/*
 * Handles the SAVE button of the expiration date picker. It reads the picked date, stores it in
 * the activity's expiration field as epoch milliseconds, and then either rejects it or shows how
 * many days the export stays valid. ExpirationToggleListener builds it with the same picker and
 * with the moment the checkbox was ticked. The date is therefore checked against that moment, not
 * against the time SAVE is pressed.
 */
package app.export.listeners;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtil;
import com.telrizo.custom24clan.R;
import com.telrizo.custom24clan.activities.ExportActivity;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;

public final class DateConfirmListener implements DialogInterface.OnClickListener {
  public final DatePickerDialog datePicker;
  public final ExportActivity activity;
  /**
   * Epoch milliseconds captured when the expiration checkbox was ticked; it is the lower bound for
   * an accepted date.
   */
  public final long startTime;

  public DateConfirmListener(DatePickerDialog picker, ExportActivity a, long startTime) {
    this.datePicker = picker;
    this.activity = a;
    this.startTime = startTime;
  }

  public final void onClick(DialogInterface dialogInterface, int dialogInterfaceId) {
    var pick = this.datePicker;
    var a = this.activity;
    var startTime = this.startTime;

    Intrinsics.checkNotNullParameter(pick, "$pick");
    Intrinsics.checkNotNullParameter(a, "this$0");
    var dateFormat = DateFormat.getInstance();
    var datePicker = pick.getDatePicker();
    Intrinsics.checkNotNullExpressionValue(datePicker, "pick.datePicker");
    var calendar = Calendar.getInstance();
    // Only year, month and day change, so the hour, minute and second stay at the current clock
    // time; picking today gives a value just after startTime, which passes the check below.
    calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
    long selected = calendar.getTimeInMillis();
    a.expiration = selected;
    // A date before startTime resets expiration to 0, the value the unchecked path also uses, and
    // unticks the checkbox so the screen agrees with the cleared value.
    if (a.expiration < startTime) {
      a.expiration = 0L;
      String message = a.getString(R.string.error_date_selected_invalid);
      Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.error_date_selected_invalid)");
      AppUtil.showToast(a, message);
      CompoundButton checkBox = a.cbExpiration;
      if (checkBox == null) {
        Intrinsics.throwUninitializedPropertyAccessException("cbExpiration");
        throw null;
      }

      checkBox.setChecked(false);
    } else {
      // whole days between now and the chosen date
      long days = (a.expiration - startTime) / 1000L;
      long sixty = 60L;
      // Integer division truncates at each step: a gap of 190,800,000 ms gives 190,800 s, then 53
      // hours, then 2 days.
      days = days / sixty / sixty / 24L;
      View validView = a.tvValid;
      if (validView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("tvValid");
        throw null;
      }

      validView.setVisibility(View.VISIBLE);
      TextView validText = a.tvValid;
      if (validText == null) {
        Intrinsics.throwUninitializedPropertyAccessException("tvValid");
        throw null;
      }

      StringBuilder text = new StringBuilder();
      text.append("Valid Until: ");
      // DateFormat.getInstance uses the short date-and-time style of the default locale, so the
      // label also shows the time of day.
      text.append(dateFormat.format(Long.valueOf(a.expiration)));
      text.append(" (");
      text.append(days);
      text.append(" days)");
      String formatted = String.format(text.toString(), Arrays.copyOf(new Object[0], 0));
      Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
      validText.setText(formatted);
    }
  }
}
