/*
 * Once the dialog is shown, hooks its OK button to a CheckedChoiceListener holding the caller's
 * SelectionListener, the shared choice reference and the dialog. The Cancel button gets a
 * ProxyOptionsClickListener built with the dialog and the argument 1.
 */
package app.vpn.settings;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import app.listener.SelectionListener;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class ListDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final SelectionListener listener;
    public final Ref.IntRef choice;

    public ListDialogShowListener(AlertDialog dialog, SelectionListener listener, Ref.IntRef choice) {
        this.dialog = dialog;
        this.listener = listener;
        this.choice = choice;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        SelectionListener listener = this.listener;
        Ref.IntRef checkedItem = this.choice;
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(checkedItem, "$checkedItem");
        // This is done in onShow because the buttons are available only after the dialog is shown.
        // Replacing a button's click listener stops the dialog's automatic dismiss, so closing it
        // is left to these listeners.
        Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(new CheckedChoiceListener(listener, checkedItem, alertDialog));
        Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setOnClickListener(new ProxyOptionsClickListener(alertDialog, 1));
    }
}
