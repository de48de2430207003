/*
 * Handles clicks in two modes, chosen by an int. In mode 0 the target is a HomeFragment: it builds
 * a two-choice dialog asking whether the server overrides the proxy and preselects the choice from
 * the saved flag. CheckedItemListener writes each tap into a shared IntRef, and
 * ListDialogShowListener receives that ref together with a ProxyOverrideListener to apply the
 * choice. In any other mode the target is an AlertDialog, which it dismisses.
 */
package app.vpn.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;
import app.prefs.PrefsStore;

public final class ProxyOptionsClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ProxyOptionsClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    HomeFragment fragment = (HomeFragment) this.target;
                    ProxyOverrideListener listener = new ProxyOverrideListener(fragment);
                    String[] options = {"Server Proxy", "User-defined"};
                    Ref.IntRef checkedItem = new Ref.IntRef();
                    PrefsStore prefs = fragment.sharedPreferences;
                    // index 0 = server proxy, index 1 = user-defined proxy
                    checkedItem.element = !prefs.getBoolean("keyOverridingProxyByServer", false) ? 1 : 0;
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setTitle("Override Proxy Options");
                    // With a null listener, each button still dismisses the dialog by default.
                    builder.setPositiveButton("SAVE", null);
                    builder.setNegativeButton("CANCEL", null);
                    builder.setSingleChoiceItems(options, checkedItem.element, new CheckedItemListener(checkedItem));
                    AlertDialog dialog = builder.create();
                    // Set before show(), so it runs when the dialog first appears.
                    dialog.setOnShowListener(new ListDialogShowListener(dialog, listener, checkedItem));
                    dialog.show();
                    return;
                }
            default:
                {
                    AlertDialog dialog = (AlertDialog) this.target;
                    dialog.dismiss();
                    return;
                }
        }
    }
}
