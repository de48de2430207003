/*
 * Checks the token typed into the import dialog. When it passes, a cloud import is started and the
 * dialog closes; otherwise a toast is shown and the dialog stays open.
 */
package app.vpn.settings;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.util.AppUtil;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import com.google.gson.Gson;

public final class TokenValidateListener implements View.OnClickListener {

    public final HomeFragment owner;

    public final TextInputEditText tokenField;

    public final AlertDialog alertDialog;

    public TokenValidateListener(TextInputEditText textInputEditText, HomeFragment homeFragment, AlertDialog dialog) {
        this.tokenField = textInputEditText;
        this.owner = homeFragment;
        this.alertDialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        AppCompatEditText tokenView = this.tokenField;
        HomeFragment homeFragment = this.owner;
        AppCompatDialog dialog = this.alertDialog;

        String token = String.valueOf(tokenView.getText());

        Character[] forbiddenChars = {'.', '#', '$', '[', ']'};

        // found ends as 1 if any of the five characters occurs in the token, else 0, and the loop
        // stops at the first hit. For example, "ab#c" misses '.', then finds '#' at index 1 and
        // breaks with found 1.
        int found = 0;
        for (int index = 0; index < 5; index++) {
            if (token.indexOf(forbiddenChars[index]) >= 0) {
                found = 1;
            } else {
                found = 0;
            }
            if (found != 0) {
                break;
            }
        }

        // An empty token would read the whole store, so it is rejected too.
        if (found != 0 || token.length() == 0) {
            AppUtil.showToast(homeFragment.requireActivity(), "token is incorrect format!");
        } else {
            Gson gson = new Gson();
            // onClick runs on the main thread, so runOnUiThread runs the starter at once, before
            // the dialog is dismissed.
            homeFragment.requireActivity().runOnUiThread(new CloudImportStarter(homeFragment, token, gson));
            dialog.dismiss();
        }
    }
}
