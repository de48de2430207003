/*
 * Covers the Settings screen as it is reached from Home's overflow menu, and how it reacts to
 * app-wide state. Tests start MainActivity, trigger the menu item, then build SettingsActivity
 * from the intent MainActivity asked to start. The tunnel state in AppLog and AppCompat's default
 * night mode are both static, so tear-down resets them after closing every activity. Preference
 * choices go through pick, which follows the list dialog's own path, so the fragment's change
 * listeners run as they would for a user.
 */
package com.telrizo.custom24clan;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.telrizo.custom24clan.activities.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.Locale;

import app.settings.SettingsFragment;
import app.vpn.core.ConnectionStatus;
import app.vpn.status.AppLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: opened from Home's menu, theme, DNS/UDP switches, locked while the tunnel runs, language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Without this flag, MainActivity's start shows its first-run dialog.
     */
    @Before
    public void skipFirstRunDialog() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("keyFirstRun", false).commit();
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void resetHubAndTheme() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).close();
        }
        // Puts the hub back to no process and not connected, so a test that set the tunnel running
        // does not leave Settings locked for the next test.
        AppLog.updateState(AppLog.STATE_NOPROCESS, "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        synchronized (AppLog.class) {
            AppLog.entries.clear();
            AppLog.listeners.clear();
        }
        // The default night mode is static, so a theme test's change would otherwise carry into
        // later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<MainActivity> startMain() {
        ActivityController<MainActivity> controller = AppHost.start();
        started.add(controller);
        idle();
        return controller;
    }

    /** Home's menu "Settings", as the toolbar's overflow menu runs it. */
    private static void clickHomeSettings(MainActivity main) {
        main.invalidateOptionsMenu();
        idle();
        // Home's handler returns false for every item, so the call's result says nothing.
        assertNotNull(main.toolBar.getMenu().findItem(R.id.action_menu_settings));
        main.toolBar.getMenu().performIdentifierAction(R.id.action_menu_settings, 0);
        idle();
    }

    /** Opens Settings from Home's menu and starts the activity it asked for (MainActivity goes to the back). */
    private ActivityController<SettingsActivity> openSettings() {
        ActivityController<MainActivity> mainController = startMain();
        MainActivity main = mainController.get();
        clickHomeSettings(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("Settings was not started", intent);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        started.add(controller);
        // Moves MainActivity to stopped, as it would be once behind the new screen.
        mainController.pause().stop();
        idle();
        return controller;
    }

    private static SettingsFragment fragmentOf(SettingsActivity activity) {
        // Finds the fragment by the id of the container it was added to.
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        assertNotNull(fragment);
        return fragment;
    }

    /**
     * AppCompat's list of live activities is static, so activities other test classes left open in
     * this JVM are in it too, and a night-mode change would re-create them in their torn-down
     * host. Only this test's own activities stay listed.
     */
    @SuppressWarnings("unchecked")
    private void forgetOtherTestsActivities() throws Exception {
        Set<AppCompatDelegate> mine = new HashSet<>();
        for (ActivityController<?> controller : started) {
            // Each controller's current activity gives the delegate that AppCompat listed for it.
            mine.add(((androidx.appcompat.app.AppCompatActivity) controller.get()).getDelegate());
        }
        Field field = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        field.setAccessible(true);
        Collection<WeakReference<AppCompatDelegate>> delegates = (Collection<WeakReference<AppCompatDelegate>>) field.get(null);
        synchronized (delegates) {
            // Removes every reference whose delegate is not one of this test's, which also drops
            // references that are already cleared.
            delegates.removeIf(ref -> !mine.contains(ref.get()));
        }
    }

    /** What ListPreference's dialog does when an entry is picked. */
    private static void pick(ListPreference pref, String value) {
        // A listener that returns false rejects the value, and then the value is not stored, just
        // as the dialog would leave it.
        if (pref.callChangeListener(value)) {
            pref.setValue(value);
        }
        idle();
    }

    @Test
    public void themeAppliesAtOnce() throws Exception {
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity activity = controller.get();
        // This must run after openSettings, so that both of this test's activities are already in
        // the list it keeps.
        forgetOtherTestsActivities();
        pick(fragmentOf(activity).findPreference("preferenceKeyAppTheme"), "night");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("night", PreferenceManager.getDefaultSharedPreferences(activity).getString("preferenceKeyAppTheme", ""));
        // The open screen is shown again in the night theme.
        int uiMode = controller.get().getResources().getConfiguration().uiMode;
        // Masking with UI_MODE_NIGHT_MASK keeps only the night bits of uiMode, so no other mode
        // bits affect the check.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void dnsAndUdpSwitchesEnableTheirFields() {
        SettingsFragment fragment = fragmentOf(openSettings().get());
        Preference primary = fragment.findPreference("keyDnsPrimary");
        Preference secondary = fragment.findPreference("keyDnsSecondary");
        Preference resolver = fragment.findPreference("keyUDPResolver");
        // Both forwarding switches start off, so the fields that depend on them start disabled.
        assertFalse(primary.isEnabled());
        assertFalse(secondary.isEnabled());
        assertFalse(resolver.isEnabled());

        ((SwitchPreference) fragment.findPreference("keyDnsForward")).performClick();
        ((SwitchPreference) fragment.findPreference("keyUDPForward")).performClick();
        assertTrue(primary.isEnabled());
        assertTrue(secondary.isEnabled());
        assertTrue(resolver.isEnabled());
        // The click also saved the switch, so the stored value is now true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getBoolean("keyDnsForward", false));
    }

    @Test
    public void settingsRefusedWhileTunnelRuns() {
        MainActivity main = startMain().get();
        // Setting the hub to connected after the start and then idling lets Home see the running
        // tunnel before the menu is used.
        AppLog.updateState(AppLog.STATE_CONNECTED, "", 0, ConnectionStatus.LEVEL_CONNECTED);
        idle();
        clickHomeSettings(main);
        // No intent was recorded, so Settings was never requested; a toast explains why instead.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("VPN is running!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allSettingsDisabledWhileTunnelRuns() {
        // The state is set before the screen is built, so the fragment sees the tunnel running
        // while it creates its preferences.
        AppLog.updateState(AppLog.STATE_CONNECTED, "", 0, ConnectionStatus.LEVEL_CONNECTED);
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        started.add(controller);
        SettingsActivity activity = controller.get();
        idle();
        SettingsFragment fragment = fragmentOf(activity);
        // Every key listed in the fragment's preferenceKeys must resolve to a preference that is
        // disabled.
        for (String key : fragment.preferenceKeys) {
            assertFalse(key, fragment.findPreference(key).isEnabled());
        }
    }

    @Test
    public void languageChangeRestartsMainActivityInIt() {
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity activity = controller.get();
        // The starting locale is kept so the finally block can restore the shared app
        // configuration, even when an assertion fails.
        Locale before = activity.getResources().getConfiguration().locale;
        try {
            pick(fragmentOf(activity).findPreference("keyLanguage"), "id");
            // Choosing a language finishes Settings and requests a new MainActivity. The test
            // builds that activity from the intent to check that it comes up in the chosen
            // language.
            assertTrue(activity.isFinishing());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertNotNull(intent);
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<MainActivity> restartedController = Robolectric.buildActivity(MainActivity.class, intent).setup();
            started.add(restartedController);
            MainActivity restarted = restartedController.get();
            idle();
            // Both sides go through Locale, so they are compared under the same language-code
            // normalization that Java applies.
            assertEquals(new Locale("id").getLanguage(), restarted.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Configuration conf = RuntimeEnvironment.getApplication().getResources().getConfiguration();
            conf.locale = before;
            RuntimeEnvironment.getApplication().getResources().updateConfiguration(conf, null);
        }
    }
}
