/*
 * Reads the checked state of the clicked box and passes it to setPayloadEnabled, with true for
 * both of the other arguments on every click.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.CompoundButton;

/** Payload box: shows or hides the payload field and saves the flag. */
public final class PayloadClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PayloadClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires a CompoundButton; any other view throws ClassCastException.
        boolean checked = ((CompoundButton) view).isChecked();
        this.fragment.setPayloadEnabled(checked, true, true);
    }
}
