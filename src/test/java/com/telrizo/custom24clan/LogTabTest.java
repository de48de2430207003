/*
 * Exercises the Log tab against AppLog, the static hub whose entries and listeners outlive any one
 * activity. Each test starts from an emptied hub with the first-run dialog turned off. It fills
 * the hub with chosen lines after MainActivity has started, then selects the tab and reads either
 * the rows the RecyclerView shows or the text its share menu sends. Tear-down closes the started
 * activities before clearing the hub, so no listener left from a finished test receives later
 * lines.
 */
package com.telrizo.custom24clan;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.android.controller.ActivityController;

import app.adapters.LogAdapter;
import app.vpn.status.AppLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Log tab in MainActivity: lines from the hub, delete, share, an empty buffer. */
@RunWith(RobolectricTestRunner.class)
public class LogTabTest {

    @Before
    public void emptyHub() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("keyFirstRun", false).commit();
        // started is still empty at this point, so this call only clears the hub.
        clearHub();
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void clearHub() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).close();
        }
        synchronized (AppLog.class) {
            AppLog.entries.clear();
            AppLog.listeners.clear();
        }
    }

    private static void idle() {
        // Advances the main looper's clock by 500 ms and runs the posted and delayed work that
        // falls due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** MainActivity with its Log tab shown, the hub holding just the given lines. */
    private MainActivity openLogTab(String... lines) {
        ActivityController<MainActivity> controller = AppHost.start();
        started.add(controller);
        MainActivity activity = controller.get();
        idle();
        synchronized (AppLog.class) {
            // Drops whatever the start itself logged, so the hub holds only the given lines.
            AppLog.entries.clear();
        }
        for (String line : lines) {
            AppLog.info(line);
        }
        // Tab 1 is the Log tab; tab 0 is Home.
        activity.tab.getTabAt(1).select();
        idle();
        return activity;
    }

    private static RecyclerView logList(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_logs);
        assertNotNull(list);
        return list;
    }

    /** The texts of the rows the list shows. */
    private static List<String> rows(MainActivity activity) {
        RecyclerView list = logList(activity);
        // Zero specs measure without bounds, and the layout at 1080 by 1920 then binds the rows.
        // Every adapter position must have a bound holder, so this only works while all rows fit
        // on screen.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i, holder);
            texts.add(((TextView) holder.itemView.findViewById(R.id.tv_logs)).getText().toString());
        }
        return texts;
    }

    private static void clickMenu(MainActivity activity, int id) {
        // Rebuilds the toolbar menu so it holds the shown tab's items before the lookup.
        activity.invalidateOptionsMenu();
        idle();
        // The tab's handler returns false for every item, so the call's result says nothing.
        assertNotNull(activity.toolBar.getMenu().findItem(id));
        activity.toolBar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    private static Intent sharedIntent(MainActivity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }

    @Test
    public void linesAppearWithTheirTime() {
        MainActivity activity = openLogTab("first line");
        AppLog.info("second line");
        idle();
        List<String> rows = rows(activity);
        assertEquals(2, rows.size());
        // Each row is the line with its time in brackets in front, as in [time] first line. The
        // second line arrives after the tab is shown, through the list's live listener.
        assertTrue(rows.get(0), rows.get(0).matches("\\[.+\\] first line"));
        assertTrue(rows.get(1), rows.get(1).matches("\\[.+\\] second line"));
        // When the tab's view goes, its list stops listening to the hub.
        started.remove(0).close();
        for (AppLog.LogReceiver receiver : AppLog.listeners) {
            assertFalse(receiver instanceof LogAdapter);
        }
    }

    @Test
    public void deleteLeavesTheClearedLine() {
        MainActivity activity = openLogTab("old line");
        clickMenu(activity, R.id.deleteLogs);
        List<String> rows = rows(activity);
        assertEquals(1, rows.size());
        // Deleting empties the hub and leaves one notice line, which the list shows and getLogs
        // counts.
        assertTrue(rows.get(0), rows.get(0).endsWith("] " + activity.getString(R.string.logCleared)));
        assertEquals(1, AppLog.getLogs().length);
    }

    @Test
    public void shareSendsEveryLineWithItsTime() {
        MainActivity activity = openLogTab("first line", "second line");
        clickMenu(activity, R.id.shareLogs);
        Intent send = sharedIntent(activity);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        String[] lines = text.split("\n");
        assertEquals(text, 2, lines.length);
        // Each shared line puts a yyyy-MM-dd HH:mm:ss time directly before the text, with no
        // separator, and there is one line per entry.
        assertTrue(lines[0], lines[0].matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}first line"));
        assertTrue(lines[1], lines[1].matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}second line"));
        assertEquals(activity.getString(R.string.ics_openvpn_log_file), send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void emptyBufferShowsNoRowsAndSharesNothing() {
        MainActivity activity = openLogTab();
        assertEquals(0, rows(activity).size());
        clickMenu(activity, R.id.shareLogs);
        // With no entries, the shared text is empty rather than missing.
        assertEquals("", sharedIntent(activity).getStringExtra(Intent.EXTRA_TEXT));
    }
}
