/*
 * Forwards the checked state of the clicked built-in server box to the fragment, which applies it.
 * The view must be a CompoundButton, or the cast throws.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.CompoundButton;

/** Use built-in server box: shows or hides the server button and saves the flag. */
public final class BuiltInServerClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public BuiltInServerClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean checked = ((CompoundButton) view).isChecked();
        this.fragment.setBuiltInServerEnabled(checked);
    }
}
