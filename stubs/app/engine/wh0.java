// Stand-in for an ads-SDK internal (obfuscated name kept): an event source with its executor.
package app.engine;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * An event source: b(...) accepts or rejects an event's parameters; c is its executor.
 */
public class wh0 {

    public Executor c;

    /** Accepts any non-null parameters. */
    public static boolean b(wh0 source, Map params) {
        return params != null;
    }
}
