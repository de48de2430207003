/*
 * Turns the fragment's add-time button back on and restores its label from
 * R.string.label_add_time. This reverses TimeLabelRunnable, which shows a seconds count and
 * disables the button.
 */
package app.vpn.settings;

import android.view.View;
import android.widget.TextView;

import com.telrizo.custom24clan.R;

public final class AddTimeResetRunnable implements Runnable {
    public final HomeFragment fragment;

    public AddTimeResetRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HomeFragment fragment = this.fragment;
        View button = fragment.btnAddTime;
        button.setEnabled(true);
        TextView button1 = fragment.btnAddTime;
        button1.setText(fragment.getString(R.string.label_add_time));
    }
}
