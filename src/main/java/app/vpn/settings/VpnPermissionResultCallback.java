/*
 * Handles the result of the VPN permission request. RESULT_OK shows a toast and runs
 * StartVpnRunnable on the UI thread. RESULT_CANCELED shows vpnPermissionDialog again. Any other
 * result code does nothing.
 */
package app.vpn.settings;

import android.app.Activity;
import android.app.Dialog;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtil;

public final class VpnPermissionResultCallback implements ActivityResultCallback { public final HomeFragment fragment;

    public VpnPermissionResultCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object activityResult) {
        HomeFragment fragment = this.fragment;
        ActivityResult permissionResult = (ActivityResult) activityResult;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int result = permissionResult.getResultCode();
        if (result == Activity.RESULT_OK) {
            AppUtil.showToast(fragment.requireActivity(), "Great!");
            // runOnUiThread runs the task at once when already on the UI thread, and otherwise
            // posts it to that thread.
            fragment.requireActivity().runOnUiThread(new StartVpnRunnable(fragment));
        } else if (result == Activity.RESULT_CANCELED) {
            Dialog dialog = fragment.vpnPermissionDialog;
            if (dialog != null) {
                dialog.show();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("vpnPermissionDialog");
                throw null;
            }
        }
    }
}
