// Stand-in for Guava's RegularImmutableMap (its EMPTY).
package app.engine;

import java.util.Collections;

/**
 * The empty frozen map.
 */
public final class RegularFrozenMap extends FrozenMap {

    public static final FrozenMap EMPTY = new RegularFrozenMap();

    private RegularFrozenMap() {
        super(Collections.emptyMap());
    }
}
