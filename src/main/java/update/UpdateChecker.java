/*
 * Checks a remote config on a thread that the constructor starts, so creating an instance is the
 * whole call. The fetched text is decoded with the app's config loader and its version compared
 * with the current config's; only a higher version is written to the files directory as
 * configs.json, in its fetched, still-encoded form. Messages reach the user as toasts on the main
 * thread; failures and up-to-date results are shown only for a manual check, while a saved update
 * is always announced.
 */
package update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telrizo.custom24clan.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import app.engine.ServerConfigLoader;
import app.prefs.PrefsStore;
import app.util.AppUtil;

/**
 * Checks for a newer config file on a background thread: fetches it from the URL of
 * R.string.config_update_url, compares its version with the current config's and, when newer,
 * saves it as files/configs.json (read before the bundled asset) and shows its message. A manual
 * check also tells when the config is up to date or the server cannot be reached.
 */
public final class UpdateChecker {
    public final Context context;
    public final PrefsStore prefs;
    public final boolean manual;

    public UpdateChecker(Context context, PrefsStore prefs, boolean manual) {
        // The application context is kept, so the background thread holds no reference to an
        // Activity or other short-lived context.
        this.context = context.getApplicationContext();
        this.prefs = prefs;
        this.manual = manual;
        new Thread(this::check, "UpdateChecker").start();
    }

    private void check() {
        String url = this.context.getString(R.string.config_update_url);
        // An empty URL resource turns checking off, silently even for a manual check.
        if (url.isEmpty()) {
            return;
        }
        String text;
        try {
            // Connection failures, timeouts and non-200 statuses all land in this catch.
            text = fetch(url);
        } catch (Exception e) {
            if (this.manual) {
                show("Cannot reach the update server");
            }
            return;
        }
        ServerConfigLoader loader = new ServerConfigLoader(this.context, this.prefs);
        try {
            // Decoding and parsing come before any write, so a broken download is never saved, and
            // a missing version key throws and reports an invalid update.
            JSONObject update = new JSONObject(loader.decryptConfig(text));
            JSONObject current = loader.readConfigJson();
            // A missing current config counts as version 0, so any update with version 1 or more
            // is saved.
            int currentVersion = current != null ? current.optInt("version", 0) : 0;
            // Strictly greater: an update at version 5 against a current 5 leaves the file alone.
            if (update.getInt("version") > currentVersion) {
                File file = new File(this.context.getFilesDir(), "configs.json");
                try (OutputStream out = new FileOutputStream(file)) {
                    // The raw fetched text is stored rather than the decoded JSON, keeping the
                    // file in the encoded config format.
                    out.write(text.getBytes(StandardCharsets.UTF_8));
                }
                show(update.optString("message", "Config updated"));
            } else if (this.manual) {
                show("Config is up to date");
            }
        } catch (Exception e) {
            if (this.manual) {
                show("Invalid config update");
            }
        }
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Five seconds to connect and ten to read, so an unresponsive server cannot hold the
        // thread indefinitely.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            // Any final status other than 200 fails the fetch.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                // The body is decoded as UTF-8 only after all bytes have been read.
                return bytes.toString("UTF-8");
            }
        } finally {
            // disconnect sits in finally, so the connection is released on errors as well.
            connection.disconnect();
        }
    }

    private void show(String message) {
        // check runs on its own thread and toasts need the main thread, so each message is posted
        // to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> AppUtil.showToast(this.context, message));
    }
}
