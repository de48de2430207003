/*
 * Reads the checked state of the clicked box and passes it to setSniEnabled, with true for both of
 * the other arguments on every click.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.CompoundButton;

/** SNI box: shows or hides the SNI field and saves the flag. */
public final class SniClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public SniClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires a CompoundButton; any other view throws ClassCastException.
        boolean checked = ((CompoundButton) view).isChecked();
        this.fragment.setSniEnabled(checked, true, true);
    }
}
