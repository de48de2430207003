/*
 * Inflates or wraps token_dialog and checks that its three children exist. inflate never attaches
 * during inflation and adds the root to the parent itself when asked. bind looks up the edit text,
 * its layout and the note in that order. The first missing one ends the labeled block, and bind
 * throws NullPointerException naming its resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telrizo.custom24clan.R;

/**
 * View binding of layout token_dialog: a note above one text field (cloud token or password).
 */
public final class TokenDialogBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot.
     */
    public final LinearLayout root;
    public final TextInputEditText etPassword;
    public final TextInputLayout tiPassword;
    public final TextView tvNotes;

    private TokenDialogBinding(LinearLayout root, TextInputEditText etPassword, TextInputLayout tiPassword,
                               TextView tvNotes) {
        this.root = root;
        this.etPassword = etPassword;
        this.tiPassword = tiPassword;
        this.tvNotes = tvNotes;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TokenDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TokenDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.token_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException; the one-argument inflate passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    public static TokenDialogBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The edit text is looked up first, so when several children are missing the error
            // names et_password.
            id = R.id.et_password;
            TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.ti_password;
            TextInputLayout tiPassword = ViewBindings.findChildViewById(rootView, id);
            if (tiPassword == null) {
                break missingId;
            }
            id = R.id.tv_notes;
            TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
            if (tvNotes == null) {
                break missingId;
            }
            // All three children are non-null here, and the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new TokenDialogBinding((LinearLayout) rootView, etPassword, tiPassword, tvNotes);
        }
        // id still holds the ID of the failed lookup, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
