/*
 * On confirm, dismisses the prompt and shows a progress dialog. After a fixed 3000 ms delay it
 * runs RestoreDefaultsTask on the main looper, passing the fragment and that progress dialog.
 */
package app.vpn.settings;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import app.settings.ui.ProgressDialog;

public final class RestoreConfirmListener implements DialogInterface.OnClickListener {
    public RestoreConfirmListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public final HomeFragment fragment;

    @Override
    public final void onClick(final DialogInterface dialog, int whichButtonClicked) {
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        dialog.dismiss();
        final ProgressDialog progressDialog = new ProgressDialog(fragment.requireContext());
        progressDialog.setTitle("Please wait");
        progressDialog.setMessage("Restoring data...");
        // Show the progress dialog
        progressDialog.show();
        // whichButtonClicked is not checked, so any button wired to this listener starts the same
        // delayed restore.
        new Handler(Looper.getMainLooper()).postDelayed(new RestoreDefaultsTask(fragment, progressDialog), 3000);
    }
}
