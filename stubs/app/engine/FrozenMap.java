// Stand-in for Guava's ImmutableMap as the ads SDK uses it.
package app.engine;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An unmodifiable copy of a map, in the source map's iteration order.
 */
public class FrozenMap {

    private final Map entries;

    FrozenMap(Map entries) {
        this.entries = Collections.unmodifiableMap(entries);
    }

    public static FrozenMap copyOf(Map map) {
        // This stub's copy keeps null keys and values, while Guava's ImmutableMap.copyOf throws
        // NullPointerException on them.
        return new FrozenMap(new LinkedHashMap(map));
    }

    public Set entrySet() {
        return entries.entrySet();
    }
}
