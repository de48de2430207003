/*
 * Shows a progress dialog for a cloud import. Three seconds later, on the main looper, it hands
 * the token, the dialog and the Gson instance to a CloudImportTask, which starts the read and
 * dismisses the dialog. A CloudException raised during this setup is reported as a toast instead.
 */
package app.vpn.settings;

import android.os.Handler;
import android.os.Looper;

import app.util.AppUtil;
import app.settings.ui.ProgressDialog;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import app.cloud.CloudException;

public final class CloudImportStarter implements Runnable {

    public final HomeFragment owner;

    public final String token;

    public final Gson gson;

    public CloudImportStarter(HomeFragment homeFragment, String token, Gson gson) {
        this.owner = homeFragment;
        this.token = token;
        this.gson = gson;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = this.owner;
        String token = this.token;
        Gson gson = this.gson;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(token, "$token");
        Intrinsics.checkNotNullParameter(gson, "$gson");
        try {
            final ProgressDialog progressDialog = new ProgressDialog(homeFragment.requireContext());
            progressDialog.setTitle("Cloud Import");
            progressDialog.setMessage("Requesting data from the server. Please wait...");
            progressDialog.show();
            // The 3000 ms delay keeps the progress dialog on screen before the read starts. The
            // dialog reference travels with the task because only the task dismisses it.
            new Handler(Looper.getMainLooper()).postDelayed(new CloudImportTask(homeFragment, token, progressDialog, gson), 3000L);
        } catch (CloudException error) {
            AppUtil.showToast(homeFragment.requireActivity(), "Error getting data " + error);
        }
    }
}
