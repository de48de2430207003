// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): the measurement host interface (its logger and utils).
package app.measurement;

import android.os.Bundle;
import android.util.Log;

import gmsmeasurement.BundleCallback;

/**
 * The host: its logger and its utils.
 */
public interface MeasurementHost {

    Logger logger();

    Utils utils();

    /** The logger, with one channel per level. */
    class Logger {
        public final Channel error = new Channel(Log.ERROR);
        public final Channel debug = new Channel(Log.DEBUG);
    }

    /** Writes log lines of one level through android.util.Log. */
    class Channel {

        private final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void log(String message, Object first, Object second) {
            Log.println(priority, "FA", message + ", " + first + ", " + second);
        }
    }

    /** Utils: sendBundle hands a Bundle to a service callback. */
    interface Utils {
        void sendBundle(BundleCallback callback, Bundle bundle);
    }
}
