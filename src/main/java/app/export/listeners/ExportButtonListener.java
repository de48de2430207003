/*
 * Validates the export form of an ExportActivity when its export button is clicked and, if the
 * required fields are filled, opens the export options dialog. The file name is always required,
 * while the password and hwid are required only when their check boxes are checked. Checks run in
 * the order name, password, hwid, and only the first empty field gets the field_empty error, so
 * one click flags at most one field. The dialog's single-choice selection lives in a Ref.IntRef
 * shared with RadioSelectListener and DialogShowListener, so both see the same current choice.
 */
package app.export.listeners;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.telrizo.custom24clan.R;
import com.telrizo.custom24clan.activities.ExportActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Ref;

public final class ExportButtonListener implements View.OnClickListener {

    /**
     * Source of every view read below; each access throws with the view's name if the activity has
     * not yet assigned it.
     */
    public final ExportActivity activity;

    public ExportButtonListener(ExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExportActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppCompatEditText fileNameField = activity.etFileName;
        if (fileNameField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etFileName");
            throw null;
        }
        String fileName = String.valueOf(fileNameField.getText());
        AppCompatEditText passwordField = activity.etPassword;
        if (passwordField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etPassword");
            throw null;
        }
        String password = String.valueOf(passwordField.getText());
        AppCompatEditText hwidField = activity.etHwid;
        if (hwidField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etHwid");
            throw null;
        }
        String hwid = String.valueOf(hwidField.getText());
        // the first required field left empty gets the error, otherwise the export options are shown
        TextView emptyField = null;
        // Example: name "cfg", password box checked and password empty, so etPassword gets the
        // error and no dialog opens.
        if (fileName.length() == 0) {
            emptyField = activity.etFileName;
            if (emptyField == null) {
                Intrinsics.throwUninitializedPropertyAccessException("etFileName");
                throw null;
            }
        } else {
            CompoundButton passwordBox = activity.cbPassword;
            if (passwordBox == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cbPassword");
                throw null;
            }
            if (passwordBox.isChecked() && password.length() == 0) {
                emptyField = activity.etPassword;
                if (emptyField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etPassword");
                    throw null;
                }
            } else {
                CompoundButton hwidBox = activity.cbHwid;
                if (hwidBox == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cbHwid");
                    throw null;
                }
                if (hwidBox.isChecked() && hwid.length() == 0) {
                    emptyField = activity.etHwid;
                    if (emptyField == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etHwid");
                        throw null;
                    }
                } else {
                    // Starts at 0, so "Export to Cloud" is preselected; RadioSelectListener
                    // updates the same ref on each choice.
                    Ref.IntRef checkedItem = new Ref.IntRef();
                    String[] data = {"Export to Cloud", "Export to Local"};
                    // The EXPORT button gets a null listener here; the dialog, activity and
                    // selection ref go to DialogShowListener, set before show() so it runs when
                    // the dialog appears.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("Export Options").setPositiveButton("EXPORT", null).setNegativeButton("CANCEL", null).setSingleChoiceItems(data, checkedItem.element, new RadioSelectListener(checkedItem));
                    AlertDialog ad = builder.create();
                    ad.setOnShowListener(new DialogShowListener(ad, activity, checkedItem));
                    ad.show();
                    return;
                }
            }
        }
        // Reached only when a check failed, so emptyField is assigned here.
        emptyField.setError(this.activity.getString(R.string.field_empty));
    }
}
