// Stand-in for an ads-SDK internal: an event source with its executor.
package app.engine;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * An event source: shouldHandle(...) accepts or rejects an event's parameters; executor runs the work.
 */
public class EventSource {

    public Executor executor;

    /** Accepts any non-null parameters. */
    public static boolean shouldHandle(EventSource source, Map params) {
        return params != null;
    }
}
