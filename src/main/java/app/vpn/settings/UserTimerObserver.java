/*
 * Writes each string emitted to this observer onto HomeFragment's tvUserTimer. A value of any
 * other type throws ClassCastException. If tvUserTimer is unset, it throws
 * UninitializedPropertyAccessException instead of updating.
 */
package app.vpn.settings;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class UserTimerObserver implements Observer {
    public final HomeFragment fragment;

    public UserTimerObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        HomeFragment fragment = this.fragment;
        String it = (String) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TextView tvUserTimer = fragment.tvUserTimer;
        if (tvUserTimer != null) {
            tvUserTimer.setText(it);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvUserTimer");
            throw null;
        }
    }
}
