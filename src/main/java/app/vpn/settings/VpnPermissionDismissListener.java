/*
 * On click, closes HomeFragment's VPN permission dialog and then calls requestVpnPermission,
 * dismissing before requesting. If vpnPermissionDialog is unset, it throws and no request is made.
 */
package app.vpn.settings;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import kotlin.jvm.internal.Intrinsics;

public final class VpnPermissionDismissListener implements View.OnClickListener {
    public VpnPermissionDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public final HomeFragment fragment;

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AppCompatDialog dialog = fragment.vpnPermissionDialog;
        if (dialog != null) {
            dialog.dismiss();
            fragment.requestVpnPermission();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("vpnPermissionDialog");
            throw null;
        }
    }
}
