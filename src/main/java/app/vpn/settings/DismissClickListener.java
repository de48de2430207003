/*
 * A stateless dialog button handler that only dismisses the dialog, so the one shared instance can
 * serve any button.
 */
package app.vpn.settings;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static {
        instance = new DismissClickListener();
    }
}
