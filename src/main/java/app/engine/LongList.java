/*
 * Growable array of primitive longs that starts with capacity 32 and doubles when full. Reads are
 * checked against the logical size, not the capacity of the backing array.
 */
package app.engine;

import java.util.Arrays;

public final class LongList {

    public long[] values;
    public int size;

    public final long getValue(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        } else {
            return this.values[index];
        }
    }

    public final void add(long value) {
        int size = this.size;
        long[] current = this.values;
        if (size == current.length) {
            // The 33rd add grows the array from 32 to 64 slots, copying the existing values
            // across.
            this.values = Arrays.copyOf(current, size * 2);
        }
        long[] buffer = this.values;
        int index = this.size;
        this.size = index + 1;
        buffer[index] = value;
    }

    public LongList() {
        values = new long[32];
    }
}
