/*
 * Reacts to the expiration checkbox. Ticking it opens a date picker preset to tomorrow:
 * DateSetListener records each picked date, DateConfirmListener checks it on SAVE and
 * ExpirationCancelListener clears it on CANCEL. Unticking resets the expiration to 0 and hides and
 * empties the validity label.
 */
package app.export.listeners;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.telrizo.custom24clan.activities.ExportActivity;

import java.util.Calendar;

public final class ExpirationToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final ExportActivity activity;

    public ExpirationToggleListener(ExportActivity a)
    {
        this.activity = a;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        ExportActivity a = this.activity;
        Intrinsics.checkNotNullParameter(a, "this$0");
        if (isChecked)
        {
            // the picker starts one day ahead of now
            Calendar calendar = Calendar.getInstance();
            long startTime = calendar.getTimeInMillis();
            // 86,400,000 ms is 24 × 60 × 60 × 1000, which is one day. The unshifted now is kept in
            // startTime.
            calendar.setTimeInMillis(startTime + 86400000L);
            // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the month is
            // zero-based, which is what DatePickerDialog expects.
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            // Preset so the activity already holds tomorrow's value while the picker is open.
            a.expiration = calendar.getTimeInMillis();
            DatePickerDialog picker = new DatePickerDialog(a, new DateSetListener(a), year, month, day);
            // Buttons -1 and -2 are the positive and negative dialog buttons; DateConfirmListener
            // gets startTime, the unshifted now, as its lower bound.
            picker.setButton(-1, "SAVE", new DateConfirmListener(picker, a, startTime));
            picker.setButton(-2, "CANCEL", new ExpirationCancelListener(a));
            picker.show();
        }
        else
        {
            a.expiration = 0L;
            View view = a.tvValid;
            if (view != null)
            {
                // 4 is View.INVISIBLE: the label keeps its layout space but is hidden, and its
                // text is then cleared.
                view.setVisibility(4);
                TextView textView = a.tvValid;
                if (textView != null)
                {
                    textView.setText("");
                }
                else
                {
                    Intrinsics.throwUninitializedPropertyAccessException("tvValid");
                    throw null;
                }
            }
            else
            {
                Intrinsics.throwUninitializedPropertyAccessException("tvValid");
                throw null;
            }
        }
    }
}
