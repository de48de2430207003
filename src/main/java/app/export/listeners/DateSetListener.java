/*
 * Stores each date the expiration picker reports as set into the activity's expiration field as
 * epoch milliseconds. It skips the lower-bound check that DateConfirmListener applies on SAVE.
 */
package app.export.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import kotlin.jvm.internal.Intrinsics;
import com.telrizo.custom24clan.activities.ExportActivity;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener
{
    public final ExportActivity activity;

    public DateSetListener(ExportActivity a)
    {
        this.activity = a;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day)
    {
        ExportActivity a = this.activity;
        Intrinsics.checkNotNullParameter(a, "this$0");
        Intrinsics.checkNotNullParameter(datePicker, "<anonymous parameter 0>");
        Calendar calendar = Calendar.getInstance();
        // The time of day stays at the current clock time.
        calendar.set(year, month, day);
        a.expiration = calendar.getTimeInMillis();
    }
}
