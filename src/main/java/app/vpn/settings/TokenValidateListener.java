package app.vpn.settings;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import a9.AppUtil;
import d8.JsonConverter;
import da.StringUtils;
import e.PermissionDialog;

public final class TokenValidateListener implements View.OnClickListener {

    public final HomeFragment owner;

    public final TextInputEditText tokenField;

    public final androidx.appcompat.app.d_2 alertDialog;

    public TokenValidateListener(TextInputEditText textInputEditText, HomeFragment homeFragment, androidx.appcompat.app.d_2 dialog) {
        this.tokenField = textInputEditText;
        this.owner = homeFragment;
        this.alertDialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        androidx.appcompat.widget.m_2 tokenView = this.tokenField;
        HomeFragment homeFragment = this.owner;
        PermissionDialog dialog = this.alertDialog;

        String token = String.valueOf(tokenView.getText());

        // A token containing any of these five characters is rejected. CloudImportTask uses the
        // token directly as a child key of postReference.
        Character[] forbiddenChars = {'.', '#', '$', '[', ']'};

        int found = 0;
        // The bound of 5 matches the array length. The loop stops at the first forbidden character
        // found.
        for (int index = 0; index < 5; index++) {
            if (StringUtils.indexOf(token, forbiddenChars[index], 0, false, 2) >= 0) {
                found = 1;
            } else {
                found = 0;
            }
            if (found != 0) {
                break;
            }
        }

        if (found != 0) {
            AppUtil.showToast(homeFragment.h0(), "token is incorrect format!");
        } else {
            JsonConverter gson = new JsonConverter();
            // The dialog is dismissed right after the import is posted, not after the import
            // finishes.
            homeFragment.h0().runOnUiThread(new CloudImportStarter(homeFragment, token, gson));
            dialog.dismiss();
        }
    }
}
