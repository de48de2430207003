/*
 * Wraps one setChecked call with the state fixed at construction, so the change can be handed to a
 * thread as a Runnable.
 */
package app.vpn.settings;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class CheckSetRunnable implements Runnable {
    public final CheckBox checkBox;
    public final boolean checked;

    public CheckSetRunnable(CheckBox checkBox, boolean checked) {
        this.checkBox = checkBox;
        this.checked = checked;
    }

    @Override
    public final void run() {
        CompoundButton checkBox = this.checkBox;
        boolean checked = this.checked;
        // Through CompoundButton, setChecked also notifies any checked-change listener, but only
        // when the state actually changes.
        checkBox.setChecked(checked);
    }
}
