/*
 * Sets the enabled and checked states of HomeFragment's payload checkbox and shows the payload
 * input only while the box is checked.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtil;

public final class PayloadToggleRunnable implements Runnable {
    public final HomeFragment fragment;
    public final boolean enabled;
    public final boolean checked;

    public PayloadToggleRunnable(HomeFragment fragment, boolean enabled, boolean checked) {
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
        View cbUsePayload = fragment.cbUsePayload;
        if (cbUsePayload != null) {
            // The two flags are independent. For example, enabled=false, checked=true shows a
            // greyed, ticked box with the payload input still visible.
            cbUsePayload.setEnabled(enabled);
            // Each view is checked before use and an unset one throws with its name. Changes made
            // before the throw stay in place, so a missing txtInputPayload leaves the checkbox
            // updated.
            CompoundButton cbUsePayload2 = fragment.cbUsePayload;
            if (cbUsePayload2 != null) {
                cbUsePayload2.setChecked(checked);
                TextInputLayout txtInputPayload = fragment.txtInputPayload;
                if (txtInputPayload != null) {
                    AppUtil.setVisible(txtInputPayload, checked);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("txtInputPayload");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("cbUsePayload");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cbUsePayload");
            throw null;
        }
    }
}
