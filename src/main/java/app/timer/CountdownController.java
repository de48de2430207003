/*
 * Runs a user-configured countdown that broadcasts the remaining time about once a second and
 * reports start, stop and finish to a listener. mListener must be set before startTimer is called,
 * and startTimer must run before stopTimer. Otherwise each throws an uninitialized-property
 * exception. Every tick reuses the same lazily built intent, overwriting its extra before sending
 * it.
 */
package app.timer;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import kotlin.jvm.internal.Intrinsics;
import app.prefs.PrefsStore;
import app.prefs.PreferencesProvider;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class CountdownController {
    /**
     * Stays null until startTimer first runs.
     */
    public CountDownTimer countDownTimer;
    public final Context mContext;
    /**
     * A single intent is shared by all ticks, so each broadcast carries only the latest remaining
     * time.
     */
    public final Lazy<Intent> lazyIntent;
    public TimerListener mListener;

    public interface TimerListener {
        void onFinished();
        void onStarted();
        void onStopped();
    }

    public CountdownController(Context context) {
        Intrinsics.checkNotNullParameter(context, "mContext");
        this.mContext = context;
        this.lazyIntent = LazyKt.lazy(ConnectionIntentFactory.INSTANCE);
    }

    public final void stopTimer() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            // The timer is cancelled first, so no tick or finish callback follows the onStopped
            // call.
            timer.cancel();
            TimerListener timerListener = this.mListener;
            if (timerListener != null) {
                timerListener.onStopped();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mListener");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
        throw null;
    }

    public final void startTimer() {
        TimerListener timerListener = this.mListener;
        if (timerListener != null) {
            timerListener.onStarted();
            // The preference holds seconds, so a stored 90 gives 90000 ms. A missing key defaults
            // to 0, giving a zero-length countdown.
            long millis = ((PrefsStore) new PreferencesProvider(this.mContext).getPreferences()).getLong("mtskeyTimerUser", (long) 0) * ((long) 1000);
            final Context context = this.mContext;
            // The 1000 ms interval spaces ticks about one second apart.
            this.countDownTimer = new CountDownTimer(millis, 1000) {
                @Override
                public void onFinish() {
                    CountdownController.TimerListener timerListener = CountdownController.this.mListener;
                    if (timerListener != null) {
                        timerListener.onFinished();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mListener");
                        throw null;
                    }
                }

                @Override
                public void onTick(long millis) {
                    ((Intent) CountdownController.this.lazyIntent.getValue()).putExtra("mtskeyCountdownTimer", millis);
                    context.sendBroadcast((Intent) CountdownController.this.lazyIntent.getValue());
                }
            }.start();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mListener");
        throw null;
    }
}
