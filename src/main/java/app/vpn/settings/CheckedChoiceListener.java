package app.vpn.settings;

import android.view.View;

import e.PermissionDialog;
import app.engine.Intrinsics;
import r8.SelectionListener;
import w9.ChoiceHolder;

/**
 * Confirm button for a single-choice dialog.
 */
public final class CheckedChoiceListener implements View.OnClickListener {

    public final SelectionListener listener;

    public final ChoiceHolder checkedItem;

    public final androidx.appcompat.app.d_2 alertDialog;

    public CheckedChoiceListener(SelectionListener selectionListener, ChoiceHolder choiceHolder, androidx.appcompat.app.d_2 dialog) {
        this.listener = selectionListener;
        this.checkedItem = choiceHolder;
        this.alertDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SelectionListener selectionListener = this.listener;
        ChoiceHolder choiceHolder = this.checkedItem;
        PermissionDialog dialog = this.alertDialog;
        int i = HomeFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(selectionListener, "$listener");
        Intrinsics.checkNotNullParameter(choiceHolder, "$checkedItem");
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        // Reports true only when the checked index is 0; every other index reports false. The
        // dialog is dismissed after the listener returns.
        selectionListener.onSelected(choiceHolder.value == 0);
        dialog.dismiss();
    }
}
