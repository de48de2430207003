/*
 * Sets the enabled and checked states of HomeFragment's Sni checkbox and shows the Sni input only
 * while the box is checked.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtil;

public final class SniToggleRunnable implements Runnable {
    public final HomeFragment fragment;
    public final boolean enabled;
    public final boolean checked;

    public SniToggleRunnable(HomeFragment fragment, boolean enabled, boolean checked) {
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
        View cbUseSni = fragment.cbUseSni;
        if (cbUseSni != null) {
            // The flags act separately. For example, enabled=true, checked=false leaves the box
            // usable but hides the Sni input.
            cbUseSni.setEnabled(enabled);
            CompoundButton cbUseSni2 = fragment.cbUseSni;
            if (cbUseSni2 != null) {
                cbUseSni2.setChecked(checked);
                // If txtInputSni is unset, this throws UninitializedPropertyAccessException after
                // the checkbox has already been changed.
                TextInputLayout txtInputSni = fragment.txtInputSni;
                if (txtInputSni != null) {
                    AppUtil.setVisible(txtInputSni, checked);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("txtInputSni");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cbUseSni");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cbUseSni");
            throw null;
        }
    }
}
