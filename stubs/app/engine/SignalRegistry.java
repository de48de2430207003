// Stand-in for the ads SDK's signal registry.
package app.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Signals by source id, then by key; plus specs that every request gets.
 */
public class SignalRegistry {

    public final Map signalsBySource = new HashMap();
    public String prefix = "";
    public final Map entries = new HashMap();
}
