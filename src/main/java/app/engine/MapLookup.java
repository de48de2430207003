package app.engine;

import java.util.Map;

import app.engine.ValueLookup;
import app.engine.y51;

/**
 * Looks up values by key in a map.
 */
public final class MapLookup
    implements ValueLookup {

    /** Values by key. */
    public final Map entries;

    /**
     * Creates a new instance.
     *
     * @param entries a map for variable entries
     */
    public MapLookup(final Map entries) {
        this.entries = entries;

    }

    @Override
    public y51 lookup(final int index, final String key) {
        // index is ignored. A missing key yields null, and a value of another type throws
        // ClassCastException.
        return (y51) entries.get(key);
    }
}
