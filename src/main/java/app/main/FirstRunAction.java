package app.main;

import android.content.SharedPreferences;

import com.telrizo.custom24clan.MainActivity;

import app.nav.DrawerItemListener;

/**
 * Runs once, on the first start: clears keyFirstRun in the default preferences (where MainActivity
 * reads it) and shows the join-channel dialog unless the channel was already joined
 * (keyJoinChannel, cleared by OpenChannelListener).
 */
public final class FirstRunAction implements Runnable {
    public final MainActivity activity;
    public final int mode;

    public FirstRunAction(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = this.activity.getPreferences();
        prefs.edit().putBoolean("keyFirstRun", false).apply();
        if (prefs.getBoolean("keyJoinChannel", true)) {
            DrawerItemListener.showChannelDialog(this.activity);
        }
    }
}
