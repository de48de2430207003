/*
 * Decoder buffer that batches several input buffers into one, up to 32 samples and a byte cap. It
 * tracks the number of samples and the timestamp of the last one appended. clear resets the count
 * so that batching starts again.
 */
package app.engine;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class SampleBuffer extends DecoderBuffer {

    public int maxSampleCount;
    public int sampleCount;
    public long lastTimestamp;


    @Override
    public final void clear() {
        super.clear();
        sampleCount = 0;
    }

    public final boolean hasSamples() {
        return sampleCount > 0;
    }

    public final boolean tryAppend(DecoderBuffer buffer) {
        Assertions.checkArgument(!buffer.hasFlag(1073741824));
        Assertions.checkArgument(!buffer.hasFlag(268435456));
        Assertions.checkArgument(!buffer.hasFlag(MediaCodec.BUFFER_FLAG_END_OF_STREAM));
        // A buffer can be refused only once the batch already holds samples: when the count has
        // reached the limit, when its Integer.MIN_VALUE flag differs from the batch's, or when
        // appending would take the data past 3072000 bytes. These checks never refuse the first
        // buffer.
        if (hasSamples()) {
            if (sampleCount >= maxSampleCount) {
                return false;
            }
            if (buffer.hasFlag(Integer.MIN_VALUE) != hasFlag(Integer.MIN_VALUE)) {
                return false;
            }
            ByteBuffer incoming = buffer.data;
            ByteBuffer current = data;
            if (incoming != null && current != null
                    && current.position() + incoming.remaining() > 3072000) {
                return false;
            }
        }
        int previous = sampleCount;
        sampleCount = previous + 1;
        // The first sample sets the batch time and, if it is a key frame, the key-frame flag;
        // later samples only update lastTimestamp.
        if (previous == 0) {
            timeUs = buffer.timeUs;
            if (buffer.hasFlag(MediaCodec.BUFFER_FLAG_KEY_FRAME)) {
                flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
            }
        }

        if (buffer.hasFlag(Integer.MIN_VALUE)) {
            flags = Integer.MIN_VALUE;
        }

        ByteBuffer byteBuffer = buffer.data;
        if (byteBuffer != null) {
            ensureSpaceForWrite(byteBuffer.remaining());
            data.put(byteBuffer);
        }
        lastTimestamp = buffer.timeUs;

        return true;
    }

    public SampleBuffer() {
        super(2);
        this.maxSampleCount = 32;
    }
}
