/*
 * Immutable pair of an int index and an x30 value, both set once in the constructor.
 */
package app.engine;

import app.engine.x30;

public final class IndexedValue {
    public final int index;
    public final x30 value;
    
    public IndexedValue(final x30 value, final int index) {
        this.value = value;
        this.index = index;
    }
}
