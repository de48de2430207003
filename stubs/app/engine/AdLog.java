// Stand-in for the ads SDK's logger (zzm).
package app.engine;

import android.util.Log;

/**
 * Logs through android.util.Log under the tag "Ads".
 */
public final class AdLog {

    private AdLog() {}

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
