/*
 * Checks saved state before starting a VPN connection and shows a toast when it cannot start. It
 * refuses when the stored timer is zero, or when the built-in server box is unchecked and the
 * custom profile is empty. Otherwise it asks ServerConfigLoader for a connection bundle built from
 * both checkbox choices, the saved server and tweak ids, and the fragment's method and
 * preferences, then passes that bundle to startVpnConnection.
 */
package app.vpn.settings;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import app.engine.ServerConfigLoader;
import app.prefs.PrefsStore;
import app.util.AppUtil;

public final class StartVpnRunnable implements Runnable {
    public final HomeFragment fragment;

    public StartVpnRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        PrefsStore prefs = fragment.sharedPreferences;
        long timer = prefs.getLong("mtskeyTimerUser", 0L);
        String customProfile = prefs.getString("keySshCustomObjectsProfile", "");
        CompoundButton useBuiltInServer = fragment.cbUseBuiltInServer;
        boolean useCustomServer = !useBuiltInServer.isChecked();
        CompoundButton presetConfig = fragment.cbPresetConfig;
        boolean useCustomConfig = !presetConfig.isChecked();
        int serverId = prefs.getInt("keySelectedServerId", 0);
        int tweakId = prefs.getInt("keySelectedTweakId", 0);
        FragmentActivity activity;
        String message;
        // A missing timer key reads as 0, so it counts as no time left.
        if (timer == 0L) {
            activity = fragment.requireActivity();
            message = "Plase renew your connection time!";
        } else if (useCustomServer && String.valueOf(customProfile).length() == 0) {
            activity = fragment.requireActivity();
            message = "Custom Profile cannot be empty!";
        } else {
            try {
                ServerConfigLoader loader = fragment.vpnProfileFetcher;
                fragment.startVpnConnection(loader.buildConnectionBundle(useCustomServer, useCustomConfig, serverId, tweakId, fragment.buildConnectionMethod(), fragment.getPreferences()));
                return;
            } catch (Exception e) {
                activity = fragment.requireActivity();
                message = "Cannot Start, an error occured!";
            }
        }
        AppUtil.showToast(activity, message);
    }
}
