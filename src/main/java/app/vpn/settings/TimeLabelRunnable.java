package app.vpn.settings;

import android.view.View;
import android.widget.TextView;

public final class TimeLabelRunnable implements Runnable {
    public final HomeFragment fragment;

    public TimeLabelRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads remainingSeconds when run rather than when constructed. It shows the count and disables
     * the button, which AddTimeResetRunnable reverses.
     */
    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        TextView button = fragment.btnAddTime;
        button.setText(fragment.remainingSeconds + " secs");
        View button1 = fragment.btnAddTime;
        button1.setEnabled(false);
    }
}
