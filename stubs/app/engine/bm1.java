// Stand-in for an ads-SDK internal (obfuscated name kept): the error reporter.
package app.engine;

import android.util.Log;

/**
 * Reports an error through android.util.Log.
 */
public final class bm1 {

    private bm1() {}

    public static void b(int code, Throwable error, String source) {
        Log.w("Ads", source + ": error " + code, error);
    }
}
