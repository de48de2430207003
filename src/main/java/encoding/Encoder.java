/*
 * Turns config text into a single-line Base64 string of its UTF-8 bytes, the form
 * ConfigCipher.decrypt turns back into text.
 */
package encoding;

import android.util.Base64;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;

/**
 * The encoder of the app's config format (exported configs and configs.json): Base64 of the UTF-8
 * text. security.ConfigCipher.decrypt is its exact inverse, whatever key the caller passes.
 */
public final class Encoder {
    private Encoder() {
    }

    /**
     * Encodes text for a config file. This encoding itself never fails; JSONException is declared
     * for the exporter's catch (DialogButtonListener), which expects it from this call.
     */
    public static String encode(String text) throws JSONException {
        // NO_WRAP keeps the output on one line, with no newline every 76 characters, so it can be
        // stored or shared as a single string.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
