/*
 * Puts the connection settings screen into a locked state. It reads a set of view fields from the
 * home fragment and relabels the four option checks as locked. It shows the stored connection
 * method, hides that method's input layout, disables the inputs and replaces their text with a
 * locked notice. Finally it shows the author's message. Each view is fetched and null-checked in
 * turn, with each check nesting the next.
 */
package app.vpn.settings;

import android.text.Spanned;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.telrizo.custom24clan.R;

import app.util.AppUtil;
import app.prefs.PrefsStore;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LockUiTask implements Runnable {

    /**
     * This is the fragment whose view fields are read and changed; all of them must be initialised
     * by the time this runs.
     */
    public final HomeFragment owner;

    public final Spanned message;

    /**
     * This is the plain form of the author message, used only to decide whether the message view
     * is shown; an empty string hides it.
     */
    public final String authorMessage;

    public LockUiTask(HomeFragment homeFragment, Spanned spanned, String authorMessage) {
        this.owner = homeFragment;
        this.message = spanned;
        this.authorMessage = authorMessage;
    }

    /**
     * This touches views, so it must run on the main thread. A null view field stops the chain
     * with an uninitialized-property exception naming that field, and every change made before
     * that point stays applied.
     */
    @Override
    public final void run() {

        HomeFragment homeFragment = this.owner;
        Spanned spanned = this.message;
        String authorMessage = this.authorMessage;

        TextView payloadCheck = homeFragment.cbUsePayload;
        if (payloadCheck != null) {
            // Each option check keeps its control but gets the locked string as its label;
            // RestoreDefaultsTask later puts the original labels back.
            payloadCheck.setText(homeFragment.getString(R.string.locked));
            TextView sniCheck = homeFragment.cbUseSni;
            if (sniCheck != null) {
                sniCheck.setText(homeFragment.getString(R.string.locked));
                TextView dnsttCheck = homeFragment.cbUseDnstt;
                if (dnsttCheck != null) {
                    dnsttCheck.setText(homeFragment.getString(R.string.locked));
                    TextView overrideProxyCheck = homeFragment.cbOverrideProxy;
                    if (overrideProxyCheck != null) {
                        overrideProxyCheck.setText(homeFragment.getString(R.string.locked));
                        TextView connectionType = homeFragment.spinDnsttConnection;
                        if (connectionType != null) {
                            List<String> labels = homeFragment.connectionMethodLabels;
                            // The connection method is shown by label, not by index. The stored
                            // keyConnectionDnstt value picks an entry of connectionMethodLabels,
                            // defaulting to 0 when nothing is stored. For example, a stored 1
                            // shows the list's second label. A stored index outside the list makes
                            // get throw.
                            PrefsStore prefs = homeFragment.sharedPreferences;
                            if (prefs != null) {
                                connectionType.setText(labels.get(prefs.getInt("keyConnectionDnstt", 0)));
                                TextInputLayout connectionLayout = homeFragment.txtInputConnectionDnstt;
                                if (connectionLayout != null) {
                                    // The layout holding the connection method is hidden entirely,
                                    // while the other layouts below stay visible but disabled.
                                    AppUtil.setVisible(connectionLayout, false);
                                    TextInputLayout payloadLayout = homeFragment.txtInputPayload;
                                    if (payloadLayout != null) {
                                        // Disabling a TextInputLayout also disables the edit field
                                        // it wraps, which blocks typing into it.
                                        payloadLayout.setEnabled(false);
                                        TextInputLayout sniLayout = homeFragment.txtInputSni;
                                        if (sniLayout != null) {
                                            sniLayout.setEnabled(false);
                                            TextInputLayout overrideProxyLayout = homeFragment.txtInputOverrideProxy;
                                            if (overrideProxyLayout != null) {
                                                overrideProxyLayout.setEnabled(false);
                                                TextView connectionTypeView = homeFragment.spinDnsttConnection;
                                                if (connectionTypeView != null) {
                                                    // This view is disabled separately from its hidden
                                                    // layout, so it stays inactive even if that layout
                                                    // is made visible again.
                                                    connectionTypeView.setEnabled(false);
                                                    TextInputLayout dnsttLayout = homeFragment.txtInputDnstt;
                                                    if (dnsttLayout != null) {
                                                        dnsttLayout.setEnabled(false);
                                                        TextView payloadText = homeFragment.edTxtPayload;
                                                        if (payloadText != null) {
                                                            // Field contents are overwritten with the
                                                            // config_locked string, so the configured values are
                                                            // not shown while locked.
                                                            payloadText.setText(homeFragment.getString(R.string.config_locked));
                                                            TextView sniText = homeFragment.edTxtSni;
                                                            if (sniText != null) {
                                                                sniText.setText(homeFragment.getString(R.string.config_locked));
                                                                TextView dnsttText = homeFragment.edTxtDnstt;
                                                                if (dnsttText != null) {
                                                                    dnsttText.setText(homeFragment.getString(R.string.config_locked));
                                                                    TextView overrideProxyText = homeFragment.edTxtOverrideProxy;
                                                                    if (overrideProxyText != null) {
                                                                        overrideProxyText.setText(homeFragment.getString(R.string.config_locked));
                                                                        TextView authorMsgView = homeFragment.tvAuthorMsg;
                                                                        if (authorMsgView != null) {
                                                                            // The Spanned keeps its styling spans.
                                                                            authorMsgView.setText(spanned);
                                                                            // The message view is shown only when authorMessage
                                                                            // has at least one character. For "" it is hidden
                                                                            // even though spanned has still been set on it.
                                                                            AppUtil.setVisible(authorMsgView, authorMessage.length() > 0);
                                                                            return;
                                                                        }
                                                                        // This is reached only when tvAuthorMsg is null.
                                                                        // throwUninitializedPropertyAccessException always
                                                                        // throws, so the throw null after it never runs; the
                                                                        // same holds for every branch below.
                                                                        Intrinsics.throwUninitializedPropertyAccessException("tvAuthorMsg");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("edTxtOverrideProxy");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("edTxtDnstt");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("edTxtSni");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("edTxtPayload");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("txtInputDnstt");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("dnsttConnectionType");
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
                                Intrinsics.throwUninitializedPropertyAccessException("txtInputConnectionDnstt");
                                throw null;
                            }
                            // sharedPreferences is checked after the connection view. A missing
                            // store is therefore reported only after all four labels already say
                            // locked.
                            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("dnsttConnectionType");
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
        // This is the outermost branch: a null cbUsePayload fails before any view has changed.
        Intrinsics.throwUninitializedPropertyAccessException("cbUsePayload");
        throw null;
    }
}
