/*
 * Tests MainActivity's menu actions: Restore, and the config update check against a local
 * HttpServer. serve binds the server to the host, port and path of R.string.config_update_url, so
 * the app fetches from it unchanged. Each answered request increments requests. served can be
 * replaced mid-test, because the handler reads it on every request. Starting the activity already
 * triggers one check, so tests wait for a toast or for requests before asserting, and the @After
 * method stops any started server so the port is free for the next test.
 */
package app.vpn.settings;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.sun.net.httpserver.HttpServer;
import com.telrizo.custom24clan.MainActivity;
import com.telrizo.custom24clan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static app.vpn.settings.HomeTestSupport.awaitToast;
import static app.vpn.settings.HomeTestSupport.home;
import static app.vpn.settings.HomeTestSupport.idle;
import static app.vpn.settings.HomeTestSupport.prefs;
import static app.vpn.settings.HomeTestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3, jobs 7 and 8: menu Restore and the config update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    /**
     * volatile because the server's handler thread reads it while the test thread may replace it.
     */
    private volatile String served;

    @After
    public void stopServer() {
        if (this.server != null) {
            this.server.stop(0);
        }
    }

    @Test
    public void restoreWritesDefaultsAndUnlocks() {
        // Sets up an imported config with a custom SNI and an author message, which Restore must
        // clear; commit stores this before start.
        prefs().edit().putBoolean("keyUsePresetOrCustom", false).putBoolean("keyUseImportedConfig", true)
                .putString("keyCustomSNI", "imported.example").putString("fileAuthorMsg", "author").commit();
        MainActivity activity = start();
        HomeFragment home = home(activity);
        // The SNI field starts locked because keyUseImportedConfig is true.
        assertFalse(home.txtInputSni.isEnabled());

        shadowOf(activity).clickMenuItem(R.id.action_menu_do_restore);
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the confirmation, the latest dialog is the progress dialog shown while restoring.
        AppCompatDialog progress = (AppCompatDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Three seconds of looper time runs the delayed end of the restore, after which the
        // progress dialog must be closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(progress.isShowing());
        assertEquals("Data restored!", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("keyUseImportedConfig", true));
        assertEquals("www.bughost.com", prefs().getString("keyCustomSNI", ""));
        assertFalse(prefs().contains("fileAuthorMsg"));
        assertTrue(home.txtInputSni.isEnabled());
        assertEquals(activity.getString(R.string.label_use_sni), home.cbUseSni.getText().toString());
    }

    @Test
    public void newerConfigIsSavedOnResumeAndRead() throws Exception {
        // Version 5 counts as newer here, so the check run on start saves the config, shows its
        // message and makes its network readable.
        serve(config(5, "New networks"));
        MainActivity activity = start();
        assertEquals("New networks", awaitToast(null));
        File saved = new File(activity.getFilesDir(), "configs.json");
        // The saved file must match the served body exactly, in the form produced by config.
        assertEquals(this.served, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        // Updated net is the only network in config, so this shows that readNetworks reads the
        // saved file.
        assertEquals("Updated net", home(activity).vpnProfileFetcher.readNetworks().get(0).getNetworkName());
    }

    @Test
    public void manualCheckSavesNewerAndReportsUpToDate() throws Exception {
        serve(config(0, "Older version"));
        MainActivity activity = start();
        // Waiting for the start-up request makes sure version 0 was actually fetched and rejected
        // before the file's absence is checked.
        awaitRequests(1);
        File saved = new File(activity.getFilesDir(), "configs.json");
        assertFalse(saved.exists());

        shadowOf(activity).clickMenuItem(R.id.action_menu_check_update);
        assertEquals("Config is up to date", awaitToast(null));
        assertFalse(saved.exists());

        // Replaced between checks; because the handler reads served on every request, the next
        // check gets version 2.
        this.served = config(2, "Version two");
        shadowOf(activity).clickMenuItem(R.id.action_menu_check_update);
        // The second manual check gets version 2 and must save the file and show that version's
        // message.
        assertEquals("Version two", awaitToast("Config is up to date"));
        assertTrue(saved.exists());
    }

    @Test
    public void manualCheckReportsAnUnreachableServer() throws Exception {
        // serve is never called, so nothing listens at the update URL; the check must report the
        // failure and save nothing.
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_menu_check_update);
        assertEquals("Cannot reach the update server", awaitToast(null));
        assertFalse(new File(activity.getFilesDir(), "configs.json").exists());
    }

    private void serve(String body) throws Exception {
        this.served = body;
        URI url = URI.create(androidx.test.core.app.ApplicationProvider.getApplicationContext()
                .getString(R.string.config_update_url));
        // Backlog 0 lets the system choose its default.
        this.server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        this.server.createContext(url.getPath(), exchange -> {
            byte[] bytes = this.served.getBytes(StandardCharsets.UTF_8);
            // Sending the exact length makes the response a fixed-length body rather than a
            // chunked one.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            // Counted only after the body has been written and the stream closed, so each count
            // means a complete response was sent.
            this.requests.incrementAndGet();
        });
        this.server.start();
    }

    private void awaitRequests(int count) throws InterruptedException {
        // Polls at most 200 times at 25 ms, about 5 s, and does not fail on timeout; the extra 100
        // ms sleep and idle let the app's callback post to the main looper and run.
        for (int i = 0; i < 200 && this.requests.get() < count; i++) {
            Thread.sleep(25);
        }
        Thread.sleep(100);
        idle();
    }

    /** A config in the app's file format (as the bundled asset), with one server and network. */
    private static String config(int version, String message) throws Exception {
        // Follows the app's config format with one server and one network; version and message are
        // spliced in unescaped, so message must not contain quotes or backslashes.
        String json = "{\"version\":" + version + ",\"message\":\"" + message + "\","
                + "\"servers\":[{\"name\":\"S\",\"info\":\"i\",\"flag\":\"us\",\"server_ip\":\"127.0.0.1\","
                + "\"authentication\":{\"username\":\"u\",\"password\":\"p\"}}],"
                + "\"ports\":{\"dropbear\":22,\"openssh\":22,\"stunnel\":443,\"openvpn_udp\":1194,"
                + "\"openvpn_tcp\":1194,\"openvpn_ssl\":443},"
                + "\"dnstunnel\":{\"public_key\":\"\",\"name_server\":\"\"},"
                + "\"networks\":[{\"name\":\"Updated net\",\"info\":\"i\",\"country\":\"us\",\"vpn_type\":\"ssh\","
                + "\"connection\":\"sshdirect\",\"payload\":\"\",\"sni\":\"\",\"dns\":\"\",\"custom_port\":0,"
                + "\"custom_proxy\":{\"proxy_host\":\"\",\"proxy_port\":0}}]}";
        // The JSON goes through encoding.Encoder.encode, so both the served body and the saved
        // file hold the encoded form.
        return encoding.Encoder.encode(json);
    }
}
