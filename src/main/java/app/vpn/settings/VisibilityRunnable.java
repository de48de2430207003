/*
 * Sets one view's visibility when run. The constructor fixes visible to false, so the view becomes
 * GONE and also gives up its layout space.
 */
package app.vpn.settings;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
    public final View view;
    public final boolean visible;

    public VisibilityRunnable(View view) {
        this.view = view;
        visible = false;
    }

    @Override
    public final void run() {
        View view = this.view;
        boolean visible = this.visible;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
