/*
 * Watches a Boolean flag and starts a VpnTypeRestartTask on the UI thread, built with the
 * connection type stored in the fragment's preferences.
 */
package app.vpn.settings;

import androidx.lifecycle.Observer;

import app.vpn.status.AppLog;

/** When the chosen server changes while connected, reconnects to the new one. */
public final class ServerChangedObserver implements Observer<Boolean> {
    public final HomeFragment fragment;

    public ServerChangedObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean changed) {
        // Boolean.TRUE.equals treats null as no change without unboxing, and nothing happens
        // unless AppLog reports a live connection.
        if (Boolean.TRUE.equals(changed) && AppLog.isConnected()) {
            // An absent key yields the empty default.
            String vpnType = this.fragment.sharedPreferences.getString("keyVpnTypeConnection", "");
            this.fragment.requireActivity().runOnUiThread(new VpnTypeRestartTask(this.fragment, vpnType == null ? "" : vpnType));
        }
    }
}
