// Stand-in for ExoPlayer's DecoderInputBuffer (with the Buffer flags of its base class).
package app.engine;

import java.nio.ByteBuffer;

/**
 * A sample buffer: data, time and flags. The data buffer is replaced by a larger one when a write
 * needs more room (heap in mode 1, direct in mode 2, not at all in mode 0).
 */
public class DecoderBuffer {

    public ByteBuffer data;
    public long timeUs;
    public int flags;
    private final int bufferReplacementMode;

    public DecoderBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    /** Clears the flags and the data (position 0, limit at capacity). */
    public void clear() {
        flags = 0;
        if (data != null) {
            data.clear();
        }
    }

    /** True when every bit of {@code flag} is set. */
    public final boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    /**
     * Makes sure {@code length} more bytes fit after the data's position; a larger buffer keeps the
     * bytes written so far.
     */
    public final void ensureSpaceForWrite(int length) {
        ByteBuffer current = data;
        if (current == null) {
            data = createReplacementBuffer(length);
            return;
        }
        int position = current.position();
        int required = position + length;
        if (current.capacity() >= required) {
            return;
        }
        ByteBuffer replacement = createReplacementBuffer(required);
        replacement.order(current.order());
        if (position > 0) {
            current.flip();
            replacement.put(current);
        }
        data = replacement;
    }

    private ByteBuffer createReplacementBuffer(int capacity) {
        if (bufferReplacementMode == 1) {
            return ByteBuffer.allocate(capacity);
        } else if (bufferReplacementMode == 2) {
            return ByteBuffer.allocateDirect(capacity);
        }
        int current = data == null ? 0 : data.capacity();
        // This stub throws a plain IllegalStateException, while ExoPlayer throws its
        // InsufficientCapacityException, a subclass of IllegalStateException, with the same
        // message.
        throw new IllegalStateException("Buffer too small (" + current + " < " + capacity + ")");
    }
}
