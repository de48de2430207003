/*
 * Returns the connection settings to their defaults and undoes the locked state that LockUiTask
 * sets. It first switches off the payload, SNI, DNSTT and override-proxy options through the
 * fragment, then writes default values to the preference store. It restores the option labels,
 * enables the inputs and hides the author message. It then confirms with a toast, closes the
 * progress dialog and calls the fragment's restoreSettings.
 */
package app.vpn.settings;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telrizo.custom24clan.R;

import app.util.AppUtil;
import app.settings.ui.ProgressDialog;
import androidx.appcompat.app.AppCompatDialog;
import app.prefs.PrefsStore;
import kotlin.jvm.internal.Intrinsics;

public final class RestoreDefaultsTask implements Runnable {

    public final HomeFragment owner;

    /**
     * This dialog is opened before the task runs, and the task closes it only when every view
     * check passes.
     */
    public final ProgressDialog progressDialog;

    public RestoreDefaultsTask(HomeFragment homeFragment, ProgressDialog dialog) {
        this.owner = homeFragment;
        this.progressDialog = dialog;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.owner;
        AppCompatDialog progressDialog = this.progressDialog;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(progressDialog, "$progressDialog");
        homeFragment.setPayloadEnabled(false, true, true);
        homeFragment.setSniEnabled(false, true, true);
        homeFragment.setDnsttEnabled(false, true, true);
        homeFragment.setOverrideProxyEnabled(false, true, true);
        PrefsStore sharedPrefs = homeFragment.sharedPreferences;
        if (sharedPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // The editor is cast to the store's own editor type. All writes below are queued on it and
        // stored together by apply.
        PrefsStore.PrefsEditor editor = (PrefsStore.PrefsEditor) sharedPrefs.edit();
        editor.putBoolean("keyUseImportedConfig", false);
        editor.putBoolean("keyOverridingProxyByServer", true);
        editor.putString("keySshCustomObjectsProfile", "");
        // This is the default payload template; its bracketed tokens are stored as literal text.
        editor.putString("keyCustomPayload", "GET / HTTP/1.1[crlf]Host:[host][crlf]Upgrade: websocket[crlf][crlf]");
        editor.putString("keyCustomSNI", "www.bughost.com");
        editor.putString("keyCustomDNS", "8.8.8.8");
        editor.putBoolean("keyOverridingProxyByServer", true);
        editor.putBoolean("keyUsBuiltInServer", false);
        // fileAuthorMsg is removed rather than given an empty value, so a later read finds the key
        // absent.
        editor.remove("fileAuthorMsg");
        editor.putString("keyOverrideWithCustomProxy", "127.0.0.1:2222");
        // Index 0 is the same default LockUiTask uses when this key is missing, so both paths show
        // the first connection label.
        editor.putInt("keyConnectionDnstt", 0);
        editor.apply();

        // Views are reset in the opposite sense to LockUiTask: the original labels go back on the
        // four checks and each input layout is enabled again. As there, a null field throws the
        // uninitialized-property exception and earlier changes stay applied. Here the preferences
        // have already been written by that point.
        TextView payloadCheck = homeFragment.cbUsePayload;
        if (payloadCheck != null) {
            payloadCheck.setText(homeFragment.getString(R.string.label_use_payload));
            TextView sniCheck = homeFragment.cbUseSni;
            if (sniCheck != null) {
                sniCheck.setText(homeFragment.getString(R.string.label_use_sni));
                TextView dnsttCheck = homeFragment.cbUseDnstt;
                if (dnsttCheck != null) {
                    dnsttCheck.setText(homeFragment.getString(R.string.label_dnstt));
                    TextView overrideProxyCheck = homeFragment.cbOverrideProxy;
                    if (overrideProxyCheck != null) {
                        overrideProxyCheck.setText(homeFragment.getString(R.string.label_override_proxy));
                        TextInputLayout payloadLayout = homeFragment.txtInputPayload;
                        if (payloadLayout != null) {
                            payloadLayout.setEnabled(true);
                            TextInputLayout sniLayout = homeFragment.txtInputSni;
                            if (sniLayout != null) {
                                sniLayout.setEnabled(true);
                                TextInputLayout overrideProxyLayout = homeFragment.txtInputOverrideProxy;
                                if (overrideProxyLayout != null) {
                                    overrideProxyLayout.setEnabled(true);
                                    TextInputLayout dnsttLayout = homeFragment.txtInputDnstt;
                                    if (dnsttLayout != null) {
                                        dnsttLayout.setEnabled(true);
                                        TextView connectionType = homeFragment.spinDnsttConnection;
                                        if (connectionType != null) {
                                            // This view is enabled again after LockUiTask disabled
                                            // it, while its layout's visibility is left unchanged.
                                            connectionType.setEnabled(true);
                                            TextView authorMsgView = homeFragment.tvAuthorMsg;
                                            if (authorMsgView != null) {
                                                // The author message view is hidden without clearing
                                                // its text, to go with the removed fileAuthorMsg
                                                // key.
                                                AppUtil.setVisible(authorMsgView, false);
                                                AppUtil.showToast(homeFragment.requireActivity(), "Data restored!");
                                                progressDialog.dismiss();
                                                // This runs last, after the defaults are written and
                                                // the dialog is closed.
                                                homeFragment.restoreSettings();
                                                return;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("tvAuthorMsg");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("dnsttConnectionType");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("txtInputDnstt");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("txtInputOverrideProxy");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("txtInputSni");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("txtInputPayload");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("cbOverrideProxy");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("cbUseDnstt");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("cbUseSni");
            throw null;
        }
        // A null cbUsePayload throws after the preferences are reset but before any view changes,
        // which leaves the dialog open.
        Intrinsics.throwUninitializedPropertyAccessException("cbUsePayload");
        throw null;
    }
}
