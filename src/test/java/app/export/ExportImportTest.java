/*
 * Drives a custom setup through export and import using only the app's screens under Robolectric.
 * Setup stores a custom payload in preferences, starts the main activity and finds its Home
 * fragment. Each test opens the export screen from Home's menu and exports either locally,
 * answering the create-document request with a cache file, or to the cloud, reading the token from
 * a dialog. It then changes the settings and imports back through Home's Import menu. Every helper
 * calls idle() so posted UI work runs before the next step reads a dialog or toast, and
 * assertRefused resets toasts so a later check never sees a stale one.
 */
package app.export;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.telrizo.custom24clan.AppHost;
import com.telrizo.custom24clan.MainActivity;
import com.telrizo.custom24clan.R;
import com.telrizo.custom24clan.activities.ExportActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.vpn.settings.HomeFragment;
import encoding.Encoder;
import security.ConfigCipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Export and import of a custom setup through the screens: Home's menu opens the export screen,
 * which writes a local document or a cloud token; Home's Import reads it back and locks the setup.
 */
@RunWith(RobolectricTestRunner.class)
public class ExportImportTest {
    /**
     * assertImported compares the stored payload to this text exactly, so an import must restore
     * it unchanged, bracketed markers included.
     */
    private static final String PAYLOAD = "GET / HTTP/1.1[crlf]Host: test[crlf][crlf]";

    private MainActivity main;
    private HomeFragment home;
    private SharedPreferences prefs;

    /**
     * Preferences are written before AppHost.start() so the app sees them at launch. The first-run
     * flag and tunnel choice go to the default preferences, and the custom setup flags go to
     * app_prefs.
     */
    @Before
    public void startHomeWithCustomSetup() {
        Context app = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("keyFirstRun", false).putString("preferenceKeyPreferredVpnTunnel", "ssh").commit();
        prefs = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("keyUsePresetOrCustom", false).putBoolean("keyUsePayload", true)
                .putString("keyCustomPayload", PAYLOAD).commit();
        main = AppHost.start().get();
        // Home is found by type among the attached fragments; if none matches, home stays null and
        // every menu call below fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
    }

    @Test
    public void localExportThenImportRestoresTheSetup() throws IOException {
        // The document is written before the settings change, so the import has different values
        // to overwrite.
        File doc = exportLocal(openExport(), "custom.conf");
        changeSettings();

        importLocal(doc);
        assertImported();
    }

    @Test
    public void cloudExportThenImportRestoresTheSetup() {
        String token = exportCloud(openExport());
        changeSettings();

        importCloud(token);
        assertImported();
    }

    @Test
    public void lockedConfigsAreRefused() throws IOException {
        // One export screen is reused for all five files, so checkbox state carries over between
        // exports; each lock is unchecked after use, except where expiry and password are combined
        // on purpose.
        ExportActivity screen = openExport();
        screen.cbPassword.setChecked(true);
        screen.etPassword.setText("secret");
        File withPassword = exportLocal(screen, "password.conf");
        screen.cbPassword.setChecked(false);

        screen.cbHwid.setChecked(true);
        screen.etHwid.setText("0123456789ABCDEF");
        File otherDevice = exportLocal(screen, "hwid.conf");
        // The device's own hash in the HWID field gives a locked file that must still import; it
        // is checked last, as the positive case.
        screen.etHwid.setText(main.getDeviceIdHash());
        File thisDevice = exportLocal(screen, "thisdevice.conf");
        screen.cbHwid.setChecked(false);

        // An expiry in the past stands for a date that has passed since the export.
        screen.expiration = System.currentTimeMillis() - 1000L;
        File expired = exportLocal(screen, "expired.conf");
        screen.cbPassword.setChecked(true);
        screen.etPassword.setText("secret");
        screen.expiration = System.currentTimeMillis() - 1000L;
        File expiredWithPassword = exportLocal(screen, "expired-password.conf");

        importLocal(withPassword);
        enterPassword("wrong");
        assertRefused("Wrong password!");

        importLocal(otherDevice);
        assertRefused("Hardware ID does not match this config");

        importLocal(expired);
        assertRefused(main.getString(R.string.expired));

        // Even the right password must not get past an expired date: the test expects the expiry
        // toast after the password dialog is answered correctly.
        importLocal(expiredWithPassword);
        enterPassword("secret");
        assertRefused(main.getString(R.string.expired));

        importLocal(thisDevice);
        assertImported();
    }

    @Test
    public void badInputIsRefused() {
        // Both "ab.c" and the empty string are expected to fail the format check, while a
        // well-formed but unknown token is expected to reach the lookup and fail there.
        importCloud("ab.c");
        assertRefused("token is incorrect format!");
        importCloud("");
        assertRefused("token is incorrect format!");
        importCloud("NoSuchToken123");
        assertRefused("Config not found!");

        ExportActivity screen = openExport();
        // Keeping the latest dialog from before the click lets assertSame prove that an empty file
        // name opens no option dialog, only a field error.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.btn_export).performClick();
        idle();
        assertEquals(screen.getString(R.string.field_empty), String.valueOf(screen.etFileName.getError()));
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void configMissingAFieldChangesNothing() throws Exception {
        File doc = exportLocal(openExport(), "partial.conf");
        // Decrypts the exported text with ConfigCipher, drops preferredTunnel and writes the JSON
        // back through Encoder, so the file still reads as a config but lacks one field.
        JSONObject config = new JSONObject(ConfigCipher.decrypt("keyCipher", new String(Files.readAllBytes(doc.toPath()), StandardCharsets.UTF_8)));
        config.remove("preferredTunnel");
        Files.write(doc.toPath(), Encoder.encode(config.toString()).getBytes(StandardCharsets.UTF_8));
        changeSettings();

        importLocal(doc);
        assertRefused("Import Failed!");
        // The payload staying "changed" shows that a failed import writes no setting at all, not
        // just that the import flag stays off.
        assertEquals("changed", prefs.getString("keyCustomPayload", null));
    }

    /**
     * Under Robolectric the menu item only records the started intent; the test checks its target
     * and builds ExportActivity from that same intent, so any extras reach the screen.
     */
    private ExportActivity openExport() {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu_export));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExportActivity.class.getName(), intent.getComponent().getClassName());
        ExportActivity screen = Robolectric.buildActivity(ExportActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    /** Fills the file name, presses Export and picks option 0 (cloud) or 1 (local). */
    private static void export(ExportActivity screen, String fileName, int option) {
        screen.etFileName.setText(fileName);
        screen.findViewById(R.id.btn_export).performClick();
        idle();
        choose(option);
    }

    /**
     * Option 1 makes the screen start ACTION_CREATE_DOCUMENT for a result. The test plays the
     * document picker: it registers an output stream for a cache-file Uri and returns that Uri
     * with RESULT_OK, after which the screen writes the file and shows its toast.
     */
    private static File exportLocal(ExportActivity screen, String fileName) throws IOException {
        export(screen, fileName, 1);
        Intent create = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertEquals(fileName, create.getStringExtra(Intent.EXTRA_TITLE));
        File file = new File(screen.getCacheDir(), fileName);
        Uri uri = Uri.fromFile(file);
        shadowOf(screen.getContentResolver()).registerOutputStream(uri, new FileOutputStream(file));
        shadowOf(screen).receiveResult(create, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
        assertEquals("Successfully Exported!", ShadowToast.getTextOfLatestToast());
        return file;
    }

    /**
     * Option 0 exports to the cloud. idleFor(3) advances the main looper clock three seconds so
     * delayed work can finish. The token is the dialog message minus its "Config token: " prefix;
     * if no dialog has appeared, the findViewById call throws.
     */
    private static String exportCloud(ExportActivity screen) {
        export(screen, "cloud", 0);
        idleFor(3);
        TextView message = latestDialog().findViewById(android.R.id.message);
        return message.getText().toString().substring("Config token: ".length());
    }

    /**
     * Mirrors exportLocal: option 1 in Home's import dialog starts a picker for a result, and the
     * registered input stream feeds the exported file back as the picked document.
     */
    private void importLocal(File file) throws IOException {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu_import));
        idle();
        choose(1);
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri uri = Uri.fromFile(file);
        shadowOf(main.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    /**
     * Option 0 opens a dialog whose text field has the id et_password; the token goes there before
     * the positive button, and idleFor(3) lets the lookup's delayed work and its toast run.
     */
    private void importCloud(String token) {
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_menu_import));
        idle();
        choose(0);
        AlertDialog tokenDialog = latestDialog();
        ((TextView) tokenDialog.findViewById(R.id.et_password)).setText(token);
        tokenDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(3);
    }

    /**
     * Used only after an import has opened the password dialog; it answers the latest dialog, so
     * call order matters.
     */
    private static void enterPassword(String password) {
        AlertDialog dialog = latestDialog();
        ((TextView) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a row of the latest single-choice dialog and presses its positive button. */
    private static void choose(int option) {
        AlertDialog dialog = latestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(option, null, list), option, option);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Both the payload and its flag are changed, so assertImported's checks on both prove the
     * import rewrote them.
     */
    private void changeSettings() {
        prefs.edit().putString("keyCustomPayload", "changed").putBoolean("keyUsePayload", false).commit();
    }

    /**
     * The getBoolean defaults are the opposite of the expected values, so a missing key fails the
     * check. Home's checkbox must also show the restored keyUsePayload.
     */
    private void assertImported() {
        assertEquals("Import Success!", ShadowToast.getTextOfLatestToast());
        assertEquals(PAYLOAD, prefs.getString("keyCustomPayload", null));
        assertTrue(prefs.getBoolean("keyUseImportedConfig", false));
        assertFalse(prefs.getBoolean("keyUsePresetOrCustom", true));
        assertTrue(home.cbUsePayload.isChecked());
    }

    /**
     * The default of false means a missing flag counts as not imported. The reset keeps this toast
     * from answering the next check.
     */
    private void assertRefused(String toast) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("keyUseImportedConfig", false));
        ShadowToast.reset();
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper's clock so messages delayed up to that long run without real waiting.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
