/*
 * Writes the index of the tapped single-choice item into a shared Ref.IntRef that the OK-button
 * listeners read later. For example, tapping the third row stores 2.
 */
package app.vpn.settings;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CheckedItemSelectListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef choice;

    public CheckedItemSelectListener(Ref.IntRef choice) {
        this.choice = choice;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Ref.IntRef choice = this.choice;
        Intrinsics.checkNotNullParameter(choice, "$checkedItem");
        choice.element = which;
    }
}
