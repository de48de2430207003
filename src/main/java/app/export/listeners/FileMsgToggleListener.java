/*
 * Ties the file-message checkbox to its text field. Ticking enables the input layout; unticking
 * disables it and clears the typed message, so no old text remains while the option is off.
 */
package app.export.listeners;

import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.textfield.TextInputLayout;
import com.telrizo.custom24clan.activities.ExportActivity;

public final class FileMsgToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final ExportActivity activity;

    public FileMsgToggleListener(ExportActivity a)
    {
        this.activity = a;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        ExportActivity a = this.activity;
        Intrinsics.checkNotNullParameter(a, "this$0");
        TextInputLayout textInputLayout = a.inputFileMsg;
        if (textInputLayout != null)
        {
            // Unlike the password and HWID toggles, this calls setEnabled directly rather than
            // AppUtil.setInputEnabled.
            textInputLayout.setEnabled(isChecked);
            if (!isChecked)
            {
                TextView textView = a.etFileMsg;
                if (textView != null)
                {
                    // Text is cleared only on untick, so ticking again starts from an empty field.
                    textView.setText("");
                }
                else
                {
                    Intrinsics.throwUninitializedPropertyAccessException("etFileMsg");
                    throw null;
                }
            }
        }
        else
        {
            // A layout field that was never set makes the toggle throw instead of being ignored.
            Intrinsics.throwUninitializedPropertyAccessException("inputFileMsg");
            throw null;
        }
    }
}
