package app.vpn.settings;

import android.content.DialogInterface;

import app.util.ref.ChoiceHolder;

public final class CheckedItemListener implements DialogInterface.OnClickListener {
    public final ChoiceHolder checkedItem;

    public CheckedItemListener(ChoiceHolder checkedItem) {
        this.checkedItem = checkedItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ChoiceHolder checkedItem = this.checkedItem;
        checkedItem.value = which;
    }
}
