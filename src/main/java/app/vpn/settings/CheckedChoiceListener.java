/*
 * Turns a click on a single-choice dialog's confirm button into a boolean selection, then closes
 * the dialog. The chosen index lives in a shared Ref.IntRef, so whatever last wrote it before the
 * click decides the result.
 */
package app.vpn.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import app.listener.SelectionListener;
import kotlin.jvm.internal.Ref;

public final class CheckedChoiceListener implements View.OnClickListener {

    public final SelectionListener listener;

    /**
     * This is a mutable holder that is read at click time, not at construction, so any later write
     * to element is seen.
     */
    public final Ref.IntRef checkedItem;

    public final AlertDialog alertDialog;

    public CheckedChoiceListener(SelectionListener selectionListener, Ref.IntRef choiceHolder, AlertDialog dialog) {
        this.listener = selectionListener;
        this.checkedItem = choiceHolder;
        this.alertDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SelectionListener selectionListener = this.listener;
        Ref.IntRef choiceHolder = this.checkedItem;
        AlertDialog dialog = this.alertDialog;
        Intrinsics.checkNotNullParameter(selectionListener, "$listener");
        Intrinsics.checkNotNullParameter(choiceHolder, "$checkedItem");
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        // Index 0 reports true; every other index reports false.
        selectionListener.onSelected(choiceHolder.element == 0);
        dialog.dismiss();
    }
}
