/*
 * Counts down a stored allowance of connection seconds while a tunnel runs and writes back what is
 * left. start registers for the two local broadcasts and asks the controller to start. The
 * listener callbacks set counting, note the start time and read the allowance. Stopping turns the
 * elapsed real time into remaining seconds. Finishing zeroes the allowance and runs onTimeUp.
 */
package app.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.prefs.PreferencesProvider;

/**
 * The connection-time countdown of a running tunnel. Runs a CountdownController from the stored
 * mtskeyTimerUser, stores the remaining seconds when stopped, and stops the tunnel when the time
 * runs out. It also answers the countdownToStopTimer/countdownToStartTimer broadcasts on the
 * local channel (the SSH tunnel's). Call start and stop on the main thread.
 */
public final class TunnelCountdown extends BroadcastReceiver implements CountdownController.TimerListener {
    public static final String ACTION_STOP_TIMER = "countdownToStopTimer";
    public static final String ACTION_START_TIMER = "countdownToStartTimer";

    public final Context context;
    public final Runnable onTimeUp;
    public final CountdownController controller;
    /**
     * Set only in the listener callbacks, so stop and the broadcast handler act on what the
     * controller has actually reported.
     */
    private boolean counting;
    private long startedAt;
    private long startSeconds;

    public TunnelCountdown(Context context, Runnable onTimeUp) {
        this.context = context;
        this.onTimeUp = onTimeUp;
        this.controller = new CountdownController(context);
        this.controller.mListener = this;
    }

    public void start() {
        IntentFilter filter = new IntentFilter(ACTION_STOP_TIMER);
        filter.addAction(ACTION_START_TIMER);
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
        controller.startTimer();
    }

    public void stop() {
        if (counting) {
            controller.stopTimer();
        }
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_STOP_TIMER.equals(intent.getAction())) {
            if (counting) {
                controller.stopTimer();
            }
        } else if (ACTION_START_TIMER.equals(intent.getAction())) {
            if (!counting) {
                controller.startTimer();
            }
        }
    }

    @Override
    public void onStarted() {
        counting = true;
        startedAt = SystemClock.elapsedRealtime();
        // Allowance in seconds; 0 when the key is unset.
        startSeconds = prefs().getLong("mtskeyTimerUser", 0L);
    }

    @Override
    public void onStopped() {
        // Guard so a repeated stop does not overwrite the stored value with a second, later
        // calculation.
        if (counting) {
            counting = false;
            // Example: 600 stored seconds and 125,400 ms elapsed leave 474,600 ms, stored as 474
            // s; integer division drops the partial second and max keeps an overrun at 0.
            long remainingMillis = startSeconds * 1000L - (SystemClock.elapsedRealtime() - startedAt);
            storeSeconds(Math.max(0L, remainingMillis / 1000L));
        }
    }

    @Override
    public void onFinished() {
        counting = false;
        storeSeconds(0L);
        onTimeUp.run();
    }

    private SharedPreferences prefs() {
        return new PreferencesProvider(context).getPreferences();
    }

    private void storeSeconds(long seconds) {
        prefs().edit().putLong("mtskeyTimerUser", seconds).apply();
    }
}
