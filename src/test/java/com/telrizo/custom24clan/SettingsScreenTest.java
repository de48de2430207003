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

import java.util.Locale;

import app.settings2.SettingsFragment;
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

    @org.junit.Before public void tempFirebase() { TempFirebaseInit.init(); } // TEMP

    @Before
    public void skipFirstRunDialog() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("keyFirstRun", false).commit();
    }

    @After
    public void resetHubAndTheme() {
        AppLog.updateState(AppLog.STATE_NOPROCESS, "", 0, ConnectionStatus.LEVEL_NOTCONNECTED);
        synchronized (AppLog.class) {
            AppLog.entries.clear();
            AppLog.listeners.clear();
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity startMain() {
        MainActivity activity = AppHost.start().get();
        idle();
        return activity;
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

    /** Opens Settings from Home's menu and starts the activity it asked for. */
    private static ActivityController<SettingsActivity> openSettings() {
        MainActivity main = startMain();
        clickHomeSettings(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("Settings was not started", intent);
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        idle();
        return controller;
    }

    private static SettingsFragment fragmentOf(SettingsActivity activity) {
        SettingsFragment fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings_container);
        assertNotNull(fragment);
        return fragment;
    }

    /** What ListPreference's dialog does when an entry is picked. */
    private static void pick(ListPreference pref, String value) {
        if (pref.callChangeListener(value)) {
            pref.setValue(value);
        }
        idle();
    }

    @Test
    public void themeAppliesAtOnce() {
        SettingsActivity activity = openSettings().get();
        pick(fragmentOf(activity).findPreference("preferenceKeyAppTheme"), "night");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("night", PreferenceManager.getDefaultSharedPreferences(activity).getString("preferenceKeyAppTheme", ""));
    }

    @Test
    public void dnsAndUdpSwitchesEnableTheirFields() {
        SettingsFragment fragment = fragmentOf(openSettings().get());
        Preference primary = fragment.findPreference("keyDnsPrimary");
        Preference secondary = fragment.findPreference("keyDnsSecondary");
        Preference resolver = fragment.findPreference("keyUDPResolver");
        assertFalse(primary.isEnabled());
        assertFalse(secondary.isEnabled());
        assertFalse(resolver.isEnabled());

        ((SwitchPreference) fragment.findPreference("keyDnsForward")).performClick();
        ((SwitchPreference) fragment.findPreference("keyUDPForward")).performClick();
        assertTrue(primary.isEnabled());
        assertTrue(secondary.isEnabled());
        assertTrue(resolver.isEnabled());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(fragment.requireContext()).getBoolean("keyDnsForward", false));
    }

    @Test
    public void settingsRefusedWhileTunnelRuns() {
        MainActivity main = startMain();
        AppLog.updateState(AppLog.STATE_CONNECTED, "", 0, ConnectionStatus.LEVEL_CONNECTED);
        idle();
        clickHomeSettings(main);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("VPN is running!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void allSettingsDisabledWhileTunnelRuns() {
        AppLog.updateState(AppLog.STATE_CONNECTED, "", 0, ConnectionStatus.LEVEL_CONNECTED);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        SettingsFragment fragment = fragmentOf(activity);
        for (String key : fragment.preferenceKeys) {
            assertFalse(key, fragment.findPreference(key).isEnabled());
        }
    }

    @Test
    public void languageChangeRestartsMainActivityInIt() {
        ActivityController<SettingsActivity> controller = openSettings();
        SettingsActivity activity = controller.get();
        Locale before = activity.getResources().getConfiguration().locale;
        try {
            pick(fragmentOf(activity).findPreference("keyLanguage"), "id");
            assertTrue(activity.isFinishing());
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertNotNull(intent);
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            MainActivity restarted = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            idle();
            assertEquals(new Locale("id").getLanguage(), restarted.getResources().getConfiguration().locale.getLanguage());
        } finally {
            Configuration conf = RuntimeEnvironment.getApplication().getResources().getConfiguration();
            conf.locale = before;
            RuntimeEnvironment.getApplication().getResources().updateConfiguration(conf, null);
        }
    }
}
