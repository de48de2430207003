/*
 * Saves the clicked list position of the connection type under keyConnectionDnstt.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.PrefsStore;

public final class ConnectionTypeItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeFragment fragment;

    public ConnectionTypeItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int pos, long id) {
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PrefsStore sp = fragment.sharedPreferences;
        if (sp != null) {
            PrefsStore.PrefsEditor edit = (PrefsStore.PrefsEditor) sp.edit();
            // Only the raw position is stored, so this list's order must match
            // connectionMethodLabels, which DnsttToggleRunnable indexes with the same key. For
            // example, picking the second item stores 1.
            edit.putInt("keyConnectionDnstt", pos);
            edit.apply();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
    }
}
