/*
 * Gives the Home-tab tests a started MainActivity and the steps they repeat: reading the app's
 * private preference file, finding the HomeFragment among the activity's fragments, draining the
 * main looper and tapping a list row with real touch events. Tests preset prefs() before start()
 * so the app reads those values while it starts, then use home() to reach the tab. Each action
 * helper ends by idling the main looper, so posted work has run before a test asserts. awaitToast
 * polls instead, for work that finishes off the main thread.
 */
package app.vpn.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.telrizo.custom24clan.AppHost;
import com.telrizo.custom24clan.MainActivity;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts MainActivity and reaches its Home tab; small helpers the Home tests share. */
final class HomeTestSupport {
    private HomeTestSupport() {
    }

    /** The app's own settings store, to preset before the start and to read after. */
    static SharedPreferences prefs() {
        Context context = ApplicationProvider.getApplicationContext();
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    static MainActivity start() {
        return AppHost.start().get();
    }

    static HomeFragment home(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        fail("Home tab not shown");
        // Never reached, because fail throws; the return only satisfies the compiler.
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean visible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** Taps the list row at position the way a finger does (down, then up on the same spot). */
    static void tapRow(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " not laid out", holder);
        View row = holder.itemView;
        // The tap lands on the row's centre in the list's coordinates; a row at left 0 that is
        // 1080 wide gives x = 540.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event keeps the down time and coordinates and comes 20 ms later, so the list
        // reads it as a tap, not a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Waits for a background job to show a toast other than the one shown before. */
    static String awaitToast(String before) throws InterruptedException {
        // Up to 200 rounds with a 25 ms sleep each, about five seconds plus idle time, pass before
        // the test fails.
        for (int i = 0; i < 200; i++) {
            idle();
            String text = ShadowToast.getTextOfLatestToast();
            if (text != null && !text.equals(before)) {
                return text;
            }
            Thread.sleep(25);
        }
        fail("no toast");
        return null;
    }
}
