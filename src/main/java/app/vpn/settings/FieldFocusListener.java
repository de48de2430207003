/*
 * Runs the Home fragment's field check whenever the bound text field loses focus, passing the
 * field and its current text to validateField.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.EditText;

/** Checks a Home text field when it loses focus (an empty field shows an error). */
public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final HomeFragment fragment;
    public final EditText editText;

    public FieldFocusListener(HomeFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // The text is read when focus leaves, so the check sees the last edit; gaining focus
            // never triggers it.
            this.fragment.validateField(this.editText, this.editText.getText());
        }
    }
}
