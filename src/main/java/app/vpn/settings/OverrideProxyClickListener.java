/*
 * Reads the checked state of the clicked box and passes it to setOverrideProxyEnabled, with true
 * for both of the other arguments on every click.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.CompoundButton;

/** Override proxy box: shows or hides the proxy field and saves the flag. */
public final class OverrideProxyClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public OverrideProxyClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires the listener to sit on a CompoundButton; any other view throws
        // ClassCastException.
        boolean checked = ((CompoundButton) view).isChecked();
        this.fragment.setOverrideProxyEnabled(checked, true, true);
    }
}
