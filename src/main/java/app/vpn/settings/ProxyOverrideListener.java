/*
 * Applies a proxy-override choice in three steps: it toggles the user-defined proxy field, stores
 * the flag under keyOverridingProxyByServer, and then updates the field's text through
 * OverrideProxyTextRunnable.
 */
package app.vpn.settings;

import com.google.android.material.textfield.TextInputEditText;

import app.listener.SelectionListener;
import app.prefs.PrefsStore;
import app.util.AppUtil;

public final class ProxyOverrideListener implements SelectionListener {
    public final HomeFragment fragment;

    public ProxyOverrideListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelected(boolean overriding) {
        HomeFragment fragment = this.fragment;
        TextInputEditText proxyField = fragment.edTxtOverrideProxy;
        // the user-defined proxy field is only editable when the server does not override it
        fragment.requireActivity().runOnUiThread(new EnabledRunnable(proxyField, !overriding));
        PrefsStore prefs = this.fragment.sharedPreferences;
        // The flag is saved on the calling thread. runOnUiThread runs both view updates at once if
        // that is the UI thread and queues them otherwise.
        AppUtil.saveBoolean(prefs, "keyOverridingProxyByServer", overriding);
        HomeFragment homeFragment = this.fragment;
        homeFragment.requireActivity().runOnUiThread(new OverrideProxyTextRunnable(homeFragment, overriding));
    }
}
