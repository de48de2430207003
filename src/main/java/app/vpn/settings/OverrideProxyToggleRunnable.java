/*
 * Sets the enabled and checked states of HomeFragment's override-proxy checkbox and shows the
 * override-proxy input only while checked.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtil;

public final class OverrideProxyToggleRunnable implements Runnable {
    public final HomeFragment fragment;
    public final boolean enabled;
    public final boolean checked;

    public OverrideProxyToggleRunnable(HomeFragment fragment, boolean enabled, boolean checked) {
        this.fragment = fragment;
        this.enabled = enabled;
        this.checked = checked;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        boolean enabled = this.enabled;
        boolean checked = this.checked;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View cbOverrideProxy = fragment.cbOverrideProxy;
        if (cbOverrideProxy != null) {
            // Enabled and checked are applied separately. For example, enabled=false, checked=true
            // greys out the box but leaves the input visible.
            cbOverrideProxy.setEnabled(enabled);
            // Each unset view throws UninitializedPropertyAccessException naming it. Because
            // setEnabled already ran, a missing txtInputOverrideProxy leaves the checkbox partly
            // updated.
            CompoundButton cbOverrideProxy2 = fragment.cbOverrideProxy;
            if (cbOverrideProxy2 != null) {
                cbOverrideProxy2.setChecked(checked);
                TextInputLayout txtInputOverrideProxy = fragment.txtInputOverrideProxy;
                if (txtInputOverrideProxy != null) {
                    AppUtil.setVisible(txtInputOverrideProxy, checked);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("txtInputOverrideProxy");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cbOverrideProxy");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cbOverrideProxy");
            throw null;
        }
    }
}
