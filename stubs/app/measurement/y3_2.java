// Stand-in for a Play services measurement internal (obfuscated name kept): the measurement host interface (its logger and utils).
package app.measurement;

import android.os.Bundle;
import android.util.Log;

import gmsmeasurement.w0;

/**
 * The host: D() is its logger, A() its utils.
 */
public interface y3_2 {

    Logger D();

    Utils A();

    /** The logger, with one channel per level (C: error, K: debug). */
    class Logger {
        public final Channel C = new Channel(Log.ERROR);
        public final Channel K = new Channel(Log.DEBUG);
    }

    /** Writes log lines of one level through android.util.Log. */
    class Channel {

        private final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void a(String message) {
            Log.println(priority, "FA", message);
        }

        public void c(String message, Object first, Object second) {
            Log.println(priority, "FA", message + ", " + first + ", " + second);
        }
    }

    /** Utils: E hands a Bundle to a service callback. */
    interface Utils {
        void E(w0 callback, Bundle bundle);
    }
}
