/*
 * Ties the HWID checkbox to its input. Ticking enables the HWID layout through
 * AppUtil.setInputEnabled; unticking disables it and clears the typed value.
 */
package app.export.listeners;

import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.telrizo.custom24clan.activities.ExportActivity;

public final class HwidToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final ExportActivity activity;

    public HwidToggleListener(ExportActivity a)
    {
        this.activity = a;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        ExportActivity a = this.activity;
        Intrinsics.checkNotNullParameter(a, "this$0");
        TextInputLayout textInputLayout = a.inputHwid;
        if (textInputLayout != null)
        {
            // The checkbox state drives the enabled state directly, so the field follows every
            // toggle in both directions.
            AppUtil.setInputEnabled(textInputLayout, isChecked);
            if (!isChecked)
            {
                TextView textView = a.etHwid;
                if (textView != null)
                {
                    // Text is cleared only here; InputStateUpdater can also disable this layout,
                    // but it leaves the text in place.
                    textView.setText("");
                }
                else
                {
                    Intrinsics.throwUninitializedPropertyAccessException("etHwid");
                    throw null;
                }
            }
        }
        else
        {
            Intrinsics.throwUninitializedPropertyAccessException("inputHwid");
            throw null;
        }
    }
}
