// Stand-in for an ads-SDK internal: the error reporter.
package app.engine;

import android.util.Log;

/**
 * Reports an error through android.util.Log.
 */
public final class ErrorReporter {

    private ErrorReporter() {}

    public static void report(int code, Throwable error, String source) {
        Log.w("Ads", source + ": error " + code, error);
    }
}
