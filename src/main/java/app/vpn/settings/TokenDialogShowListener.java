/*
 * Once the token dialog is shown, wires its three buttons. OK gets TokenValidateListener with the
 * token field, the fragment and the dialog. Cancel gets NetworkListClickListener with the dialog
 * and the argument 1. The neutral button gets ClipboardPasteListener with the token field and the
 * fragment.
 */
package app.vpn.settings;

import android.content.DialogInterface;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;

public final class TokenDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final TextInputEditText tokenField;
    public final HomeFragment fragment;

    public TokenDialogShowListener(AlertDialog dialog, TextInputEditText tokenField, HomeFragment fragment) {
        this.dialog = dialog;
        this.tokenField = tokenField;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = this.dialog;
        TextInputEditText etToken = this.tokenField;
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        Intrinsics.checkNotNullParameter(etToken, "$etToken");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // This runs in onShow because getButton yields the buttons only after showing. These View
        // listeners replace the dialog's default button handling, so no button dismisses the
        // dialog on its own, and pasting leaves it open.
        Button okButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        okButton.setOnClickListener(new TokenValidateListener(etToken, fragment, alertDialog));
        Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelButton.setOnClickListener(new NetworkListClickListener(alertDialog, 1));
        Button pasteButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        pasteButton.setOnClickListener(new ClipboardPasteListener(etToken, fragment));
    }
}
