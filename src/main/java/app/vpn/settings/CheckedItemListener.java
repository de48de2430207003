/*
 * Stores the index of the tapped single-choice item in a shared Ref.IntRef.
 * ProxyOptionsClickListener also uses that ref for the initial selection and passes it to
 * ListDialogShowListener.
 */
package app.vpn.settings;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

public final class CheckedItemListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef checkedItem;

    public CheckedItemListener(Ref.IntRef checkedItem) {
        this.checkedItem = checkedItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Ref.IntRef checkedItem = this.checkedItem;
        checkedItem.element = which;
    }
}
