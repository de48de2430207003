package app.vpn.settings;

import android.content.DialogInterface;

import app.common.choice.ChoiceHolder;
import app.engine.Intrinsics;

/**
 * Records the tapped row index in the shared holder. Nothing is applied here; the dialog's
 * positive button reads the holder later.
 */
public final class CheckedItemSelectListener implements DialogInterface.OnClickListener {
    public final ChoiceHolder choice;

    public CheckedItemSelectListener(ChoiceHolder choice) {
        this.choice = choice;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChoiceHolder choice = this.choice;
        int defaultIndex = HomeFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(choice, "$checkedItem");
        choice.index = which;
    }
}
