/*
 * Runs when the add-time wait ends and restores the button: it is enabled again, and its label
 * depends on whether the fragment holds a loaded rewarded ad at that moment; mode is stored but
 * not read.
 */
package timers;

import android.widget.Button;

import com.telrizo.custom24clan.R;

import app.vpn.settings.HomeFragment;

/**
 * Ends the add-time countdown: re-enables the button and offers "Claim" when a rewarded ad is
 * loaded, else restores "Add time" so a tap tries again.
 */
public final class TimerFinishedRunnable implements Runnable {
    public final HomeFragment fragment;
    public final int mode;

    public TimerFinishedRunnable(HomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void run() {
        Button button = fragment.btnAddTime;
        // It changes a view, so it has to run on the main thread.
        button.setEnabled(true);
        // AddTimeClickListener shows the ad only while the text holds label_claim.
        if (fragment.rewardedAd != null) {
            button.setText(fragment.getString(R.string.label_claim));
        } else {
            button.setText(fragment.getString(R.string.label_add_time));
        }
    }
}
