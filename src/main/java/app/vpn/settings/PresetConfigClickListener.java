/*
 * Reads the checked state of the clicked box and passes it to applyPresetOrCustomMode, so true
 * selects the preset card and false the custom setup.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.CompoundButton;

/** Preset config box: switches between the preset network card and the custom setup. */
public final class PresetConfigClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public PresetConfigClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast requires a CompoundButton; any other view throws ClassCastException.
        boolean checked = ((CompoundButton) view).isChecked();
        this.fragment.applyPresetOrCustomMode(checked);
    }
}
