/*
 * Enables or disables HomeFragment's built-in-server checkbox, then passes a derived flag to
 * setBuiltInServerEnabled.
 */
package app.vpn.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.PrefsStore;

public final class BuiltInServerEnableRunnable implements Runnable {
    public final HomeFragment fragment;
    public final boolean enabled;

    public BuiltInServerEnableRunnable(HomeFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        boolean enabled = this.enabled;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View cbUseBuiltInServer = fragment.cbUseBuiltInServer;
        // If the checkbox is unset, this throws before anything is changed or passed on.
        if (cbUseBuiltInServer != null) {
            cbUseBuiltInServer.setEnabled(enabled);
            boolean isBuiltInServerUsed;
            // When enabled, the flag is the saved keyUsBuiltInServer value, or false if none is
            // saved. When disabled, the flag is forced to true. For example, enabled=false calls
            // setBuiltInServerEnabled(true) whatever is saved.
            if (enabled) {
                PrefsStore sp = fragment.sharedPreferences;
                if (sp != null) {
                    isBuiltInServerUsed = sp.getBoolean("keyUsBuiltInServer", false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
            } else {
                isBuiltInServerUsed = true;
            }
            fragment.setBuiltInServerEnabled(isBuiltInServerUsed);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cbUseBuiltInServer");
            throw null;
        }
    }
}
