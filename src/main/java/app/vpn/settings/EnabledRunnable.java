/*
 * Applies a fixed enabled state to one view when run. ProxyOverrideListener posts it through
 * runOnUiThread to toggle the proxy field.
 */
package app.vpn.settings;

import android.view.View;

public final class EnabledRunnable implements Runnable {
    public final View view;
    public final boolean enabled;

    public EnabledRunnable(View view, boolean enabled) {
        this.view = view;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        View view = this.view;
        boolean enabled = this.enabled;
        view.setEnabled(enabled);
    }
}
