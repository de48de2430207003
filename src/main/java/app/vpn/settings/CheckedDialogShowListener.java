/*
 * Once the AlertDialog is shown, wires its buttons. OK gets a DialogButtonListener holding the
 * shared choice reference, the fragment and the dialog. Cancel gets a DismissClickListener built
 * with the dialog and the argument 1.
 */
package app.vpn.settings;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.export.listeners.DismissClickListener;
import app.export.listeners.DialogButtonListener;

public final class CheckedDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final Ref.IntRef choice;
    public final HomeFragment fragment;

    public CheckedDialogShowListener(AlertDialog dialog, Ref.IntRef choice, HomeFragment fragment) {
        this.dialog = dialog;
        this.choice = choice;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        Ref.IntRef checkedItem = this.choice;
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        Intrinsics.checkNotNullParameter(checkedItem, "$checkedItem");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // This runs in onShow because getButton returns the buttons only after the dialog is
        // shown. Setting a View click listener replaces the dialog's default button handling, so
        // OK no longer closes the dialog by itself.
        Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(new DialogButtonListener(checkedItem, fragment, alertDialog));
        Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setOnClickListener(new DismissClickListener(alertDialog, 1));
    }
}
