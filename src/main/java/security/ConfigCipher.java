/*
 * Decodes config text from Base64 into a UTF-8 string; the key argument is not read, so every key
 * yields the same result.
 */
package security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The decoder of the app's config format, the exact inverse of encoding.Encoder.encode. The format
 * does not depend on the key, so configs.json (read with the stored keyCipher, empty when unset)
 * and exported configs (read with "keyCipher") decode alike.
 */
public final class ConfigCipher {
    private ConfigCipher() {
    }

    public static String decrypt(String key, String text) {
        // Base64.DEFAULT tolerates line breaks, so both NO_WRAP and wrapped text decode, while
        // malformed input throws IllegalArgumentException.
        return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
