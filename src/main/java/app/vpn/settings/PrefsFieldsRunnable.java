/*
 * Fills the fragment's payload, SNI and DNS text fields from three saved preference keys when run.
 */
package app.vpn.settings;

import android.content.SharedPreferences;
import android.widget.TextView;

public final class PrefsFieldsRunnable implements Runnable {
    public final HomeFragment fragment;
    public final SharedPreferences prefs;

    public PrefsFieldsRunnable(HomeFragment fragment, SharedPreferences prefs) {
        this.fragment = fragment;
        this.prefs = prefs;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        SharedPreferences prefs = this.prefs;
        TextView payloadField = fragment.edTxtPayload;
        // getString falls back to the empty string only when the key is absent, so the field is
        // cleared rather than left unchanged.
        payloadField.setText(prefs.getString("keyCustomPayload", ""));
        TextView sniField = fragment.edTxtSni;
        sniField.setText(prefs.getString("keyCustomSNI", ""));
        TextView dnsttField = fragment.edTxtDnstt;
        dnsttField.setText(prefs.getString("keyCustomDNS", ""));
    }
}
