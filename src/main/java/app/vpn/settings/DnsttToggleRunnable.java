/*
 * Applies separate enabled and checked states to HomeFragment's cbUseDnstt checkbox and shows both
 * Dnstt text inputs only while checked. It then refreshes the connection-type label from saved
 * preferences. The fragment's views and sharedPreferences are read when run, so it must run after
 * they are assigned and, since it changes views, on the UI thread.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.PrefsStore;
import app.util.AppUtil;

import java.util.List;

public final class DnsttToggleRunnable implements Runnable {
    public final HomeFragment fragment;
    public final boolean enabled;
    public final boolean checked;

    public DnsttToggleRunnable(HomeFragment fragment, boolean enabled, boolean checked) {
        this.fragment = fragment;
        this.enabled = enabled;
        this.checked = checked;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        boolean enabled = this.enabled;
        boolean checked = this.checked;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View cbUseDnstt = fragment.cbUseDnstt;
        if (cbUseDnstt != null) {
            // The two flags are applied independently. For example, enabled=false, checked=true
            // greys out the box but keeps both inputs visible.
            cbUseDnstt.setEnabled(enabled);
            CompoundButton cbUseDnstt2 = fragment.cbUseDnstt;
            if (cbUseDnstt2 != null) {
                cbUseDnstt2.setChecked(checked);
                TextInputLayout txtInputConnectionDnstt = fragment.txtInputConnectionDnstt;
                if (txtInputConnectionDnstt != null) {
                    AppUtil.setVisible(txtInputConnectionDnstt, checked);
                    TextInputLayout txtInputDnstt = fragment.txtInputDnstt;
                    if (txtInputDnstt != null) {
                        AppUtil.setVisible(txtInputDnstt, checked);
                        TextView dnsttConnectionType = fragment.spinDnsttConnection;
                        if (dnsttConnectionType != null) {
                            List<String> connectionMethodLabels = fragment.connectionMethodLabels;
                            PrefsStore sp = fragment.sharedPreferences;
                            if (sp != null) {
                                // The saved keyConnectionDnstt index, 0 if unsaved, picks the
                                // label from connectionMethodLabels; this is the same index
                                // ConnectionTypeItemClickListener stores. A saved index past the
                                // list's end throws IndexOutOfBoundsException, for example 3 with
                                // three labels. The label is refreshed even when checked is false
                                // and the inputs are hidden.
                                dnsttConnectionType.setText(connectionMethodLabels.get(sp.getInt("keyConnectionDnstt", 0)));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dnsttConnectionType");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("txtInputDnstt");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("txtInputConnectionDnstt");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cbUseDnstt");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cbUseDnstt");
            throw null;
        }
    }
}
