/*
 * Formats a countdown as clock text and checks a fixed list of paths for an su binary; both are
 * static helpers with no shared state.
 */
package device;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Device helpers: the timer label and root detection. */
public final class DeviceUtils {
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/bin/.ext/su", "/system/usr/we-need-root/su", "/data/local/su",
            "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
    };

    private DeviceUtils() {
    }

    /** Remaining seconds as HH:MM:SS. */
    public static String formatTime(long seconds) {
        // Negative input is clamped, so the label reads 00:00:00 instead of carrying minus signs.
        if (seconds < 0L) {
            seconds = 0L;
        }
        // 3725 gives 01:02:05; hours are not wrapped, so 90000 gives 25:00:00, and Locale.US keeps
        // ASCII digits under any device locale.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, (seconds % 3600L) / 60L, seconds % 60L);
    }

    /** True when an su binary is present. */
    public static boolean isRooted(Context context) {
        // Stops at the first path that exists; the context argument is not read.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
