/*
 * Locks or unlocks HomeFragment's override-proxy edit field and sets its text to match.
 */
package app.vpn.settings;

import com.google.android.material.textfield.TextInputEditText;
import com.telrizo.custom24clan.R;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.PrefsStore;

public final class OverrideProxyTextRunnable implements Runnable {
    public final HomeFragment fragment;
    public final boolean enabled;

    public OverrideProxyTextRunnable(HomeFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        boolean enabled = this.enabled;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TextInputEditText edTxtOverrideProxy = fragment.edTxtOverrideProxy;
        if (edTxtOverrideProxy != null) {
            // The flag works inverted. enabled=true makes the field uneditable and shows the
            // server_locked string. enabled=false makes it editable and restores the saved
            // keyOverrideWithCustomProxy text, or an empty string if none is saved.
            edTxtOverrideProxy.setEnabled(!enabled);
            String defaultOrLoadedValue;
            if (enabled) {
                defaultOrLoadedValue = fragment.getString(R.string.server_locked);
            } else {
                PrefsStore sp = fragment.sharedPreferences;
                if (sp != null) {
                    defaultOrLoadedValue = sp.getString("keyOverrideWithCustomProxy", "");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
            }
            // Setting the text replaces anything typed but not saved, so after a lock and unlock
            // the field shows the saved value.
            edTxtOverrideProxy.setText(defaultOrLoadedValue);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("edTxtOverrideProxy");
        throw null;
    }
}
