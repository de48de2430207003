/*
 * Applies a stored checked flag to HomeFragment's built-in-server checkbox and shows fabServer
 * only while that flag is true, so the button's visibility always matches the box.
 */
package app.vpn.settings;

import android.widget.CompoundButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtil;

public final class BuiltInServerCheckRunnable implements Runnable {
    public final HomeFragment fragment;
    public final boolean checked;

    public BuiltInServerCheckRunnable(HomeFragment fragment, boolean checked) {
        this.fragment = fragment;
        this.checked = checked;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        boolean checked = this.checked;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CompoundButton cbUseBuiltInServer = fragment.cbUseBuiltInServer;
        // An unset view throws UninitializedPropertyAccessException naming it. The checkbox is
        // updated before fabServer is read, so a missing fabServer leaves the box already changed.
        if (cbUseBuiltInServer != null) {
            cbUseBuiltInServer.setChecked(checked);
            FloatingActionButton fabServer = fragment.fabServer;
            if (fabServer != null) {
                AppUtil.setVisible(fabServer, checked);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("fabServer");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cbUseBuiltInServer");
            throw null;
        }
    }
}
