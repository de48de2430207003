/*
 * Drives MainActivity's navigation drawer and what it opens: the custom SSH profile screen, the
 * device id dialog, the channel dialog and the dialog shown on first run. Every start goes through
 * AppHost and is recorded in started, so closeActivities can close them in reverse order after
 * each test. Tests that are not about the first run store keyFirstRun as false beforehand, which
 * keeps that dialog away. The profile tests select the drawer item and then build the activity
 * from the intent MainActivity asked to start, because nothing here starts it on its own.
 */
package com.telrizo.custom24clan;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.telrizo.custom24clan.activities.CustomSshProfileActivity;
import com.telrizo.custom24clan.model.SshCustomProfile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.prefs.PreferencesProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's items, the custom SSH profile screen and the first-run dialog. */
@RunWith(RobolectricTestRunner.class)
public class DrawerProfileFirstRunTest {
    /**
     * Constructor order, as the fill test's assertions pin it: name, address, then the dropbear
     * (109), OpenSSH (22) and stunnel (443) ports, then username, password, proxy host and port,
     * public key and name server.
     */
    private static final SshCustomProfile SAVED = new SshCustomProfile("My server", "ssh.example.test", 109, 22, 443,
            "user", "secret", "proxy.example.test", 8080, "pubkey", "ns.example.test");

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences defaults() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static SharedPreferences appPrefs() {
        return new PreferencesProvider(RuntimeEnvironment.getApplication()).getPreferences();
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Later activities are closed first, so a screen opened on top of MainActivity is closed
     * before MainActivity.
     */
    @After
    public void closeActivities() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).close();
        }
    }

    private MainActivity startMain() {
        ActivityController<MainActivity> controller = AppHost.start();
        started.add(controller);
        idle();
        return controller.get();
    }

    private static void selectDrawerItem(MainActivity main, int id) {
        // performIdentifierAction returns true only when the item exists and its action was
        // handled.
        assertTrue(main.nav.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    private static int shownWithMessage(Context context, int messageRes) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // Counts a dialog only when its platform message view holds exactly the given string;
            // dialogs with another message or no message view are skipped.
            if (message != null && context.getString(messageRes).contentEquals(message.getText())) {
                count++;
            }
        }
        return count;
    }

    /** Opens the profile screen from the drawer (shown because the preferred tunnel defaults to SSH). */
    private CustomSshProfileActivity openProfileFromDrawer() {
        defaults().edit().putBoolean("keyFirstRun", false).commit();
        MainActivity main = startMain();
        assertTrue(main.nav.getMenu().findItem(R.id.menu_custom_ssh_profile).isVisible());
        selectDrawerItem(main, R.id.menu_custom_ssh_profile);
        // Robolectric only records the intent, so the test checks its target and then builds the
        // profile activity from that same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomSshProfileActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<CustomSshProfileActivity> controller = Robolectric.buildActivity(CustomSshProfileActivity.class, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    @Test
    public void profileItemHiddenForOpenVpn() {
        defaults().edit().putBoolean("keyFirstRun", false).putString("preferenceKeyPreferredVpnTunnel", "ovpn").commit();
        assertFalse(startMain().nav.getMenu().findItem(R.id.menu_custom_ssh_profile).isVisible());
    }

    @Test
    public void profileFilledFromSavedJson() {
        // The profile is stored as Gson JSON under the key the screen reads, before the screen
        // starts.
        appPrefs().edit().putString("keySshCustomObjectsProfile", new Gson().toJson(SAVED)).commit();
        CustomSshProfileActivity activity = openProfileFromDrawer();
        assertEquals("My server", activity.nameInput.getText().toString());
        assertEquals("ssh.example.test", activity.addressInput.getText().toString());
        assertEquals("22", activity.openSshInput.getText().toString());
        assertEquals("443", activity.stunnelInput.getText().toString());
        assertEquals("109", activity.dropbearInput.getText().toString());
        assertEquals("user", activity.usernameInput.getText().toString());
        assertEquals("secret", activity.passwordInput.getText().toString());
        assertEquals("proxy.example.test", activity.proxyHostInput.getText().toString());
        assertEquals("8080", activity.proxyPortInput.getText().toString());
        assertEquals("pubkey", activity.publicKeyInput.getText().toString());
        assertEquals("ns.example.test", activity.nameServerInput.getText().toString());
    }

    @Test
    public void profileSavedAsJson() {
        appPrefs().edit().putString("keySshCustomObjectsProfile", new Gson().toJson(SAVED)).commit();
        CustomSshProfileActivity activity = openProfileFromDrawer();
        activity.addressInput.setText("other.example.test");
        activity.proxyPortInput.setText("3128");
        activity.findViewById(R.id.btn_save).performClick();
        idle();
        // The stored JSON is parsed back: the edited address and port come out changed, the
        // untouched username stays the same, and the screen closes after saving.
        SshCustomProfile saved = new Gson().fromJson(appPrefs().getString("keySshCustomObjectsProfile", ""), SshCustomProfile.class);
        assertEquals("other.example.test", saved.getAddress());
        assertEquals(3128, saved.getProxyPort());
        assertEquals("user", saved.getUsername());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyProfileFieldRefused() {
        // No profile is preset here, so every field except the name is still empty when Save is
        // pressed.
        CustomSshProfileActivity activity = openProfileFromDrawer();
        activity.nameInput.setText("Only a name");
        activity.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(activity.getString(R.string.field_empty), String.valueOf(activity.addressInput.getError()));
        // Nothing was written under the key, so the read falls back to its default.
        assertEquals("", appPrefs().getString("keySshCustomObjectsProfile", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void deviceIdDialogCopiesTheId() {
        defaults().edit().putBoolean("keyFirstRun", false).commit();
        MainActivity main = startMain();
        // The drawer opens without animation, so it is fully open at once.
        main.drawer.openDrawer(GravityCompat.START, false);
        assertTrue(main.drawer.isDrawerOpen(GravityCompat.START));
        selectDrawerItem(main, R.id.menu_device_id);
        // Lets the drawer's closing slide run to its end (nothing draws frames here).
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll moves the drawer's settling animation forward by the time idleFor
            // advanced; 100 rounds of 16 ms give it 1.6 seconds to finish.
            main.drawer.computeScroll();
        }
        assertFalse(main.drawer.isDrawerOpen(GravityCompat.START));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(main.getDeviceIdHash(), message.getText().toString());
        // The positive button copies the shown id to the clipboard and dismisses the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(main.getDeviceIdHash(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void channelDialogOpensTheChannel() {
        defaults().edit().putBoolean("keyFirstRun", false).commit();
        MainActivity main = startMain();
        selectDrawerItem(main, R.id.menu_join_channel);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertNotNull(view);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The default passed here is true, so reading false proves the click stored the flag.
        assertFalse(defaults().getBoolean("keyJoinChannel", true));
    }

    @Test
    public void firstRunShownOnce() {
        // No keyFirstRun is preset, so this start counts as the first run and shows the channel
        // dialog once.
        MainActivity first = startMain();
        assertEquals(1, shownWithMessage(first, R.string.message_join_channel));
        assertFalse(defaults().getBoolean("keyFirstRun", true));
        // The second start finds keyFirstRun false and adds no dialog, so the count over all shown
        // dialogs stays at 1. The first activity is used only to look up the string.
        startMain();
        assertEquals(1, shownWithMessage(first, R.string.message_join_channel));
    }
}
