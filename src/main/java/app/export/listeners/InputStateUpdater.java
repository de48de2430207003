/*
 * Runnable that locks the password and HWID inputs by disabling both layouts. It enables the
 * custom-server checkbox only when the token it carries is non-empty.
 */
package app.export.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.telrizo.custom24clan.activities.ExportActivity;

public final class InputStateUpdater implements Runnable
{
    /**
     * String.valueOf turns a null token into the text null, so a null token also enables the
     * checkbox; only an empty string disables it.
     */
    public final String token;
    public final ExportActivity activity;

    public InputStateUpdater(ExportActivity exportActivity, String str)
    {
        this.activity = exportActivity;
        this.token = str;
    }

    @Override
    public final void run()
    {
        ExportActivity a = this.activity;
        String t = this.token;
        Intrinsics.checkNotNullParameter(a, "this$0");
        TextInputLayout textInputLayout = a.inputPassword;
        if (textInputLayout == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("inputPassword");
            throw null;
        }
        // Disabled without clearing, unlike the untick paths of PasswordToggleListener and
        // HwidToggleListener, so any typed text stays.
        AppUtil.setInputEnabled(textInputLayout, false);
        TextInputLayout textInputLayout2 = a.inputHwid;
        if (textInputLayout2 == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("inputHwid");
            throw null;
        }
        AppUtil.setInputEnabled(textInputLayout2, false);
        View view = a.cbCustomServer;
        if (view != null)
        {
            view.setEnabled((String.valueOf(t).length() > 0) ? true : false);
        }
        else
        {
            Intrinsics.throwUninitializedPropertyAccessException("cbCustomServer");
            throw null;
        }
    }
}
