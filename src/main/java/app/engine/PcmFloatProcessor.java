/*
 * Audio processor that converts integer PCM in three-byte or four-byte little-endian samples into
 * 32-bit float PCM. configure accepts those two encodings and float. It reports float output for
 * the integer encodings and NOT_SET for float input. queueInput converts a whole input buffer into
 * a freshly replaced output buffer and throws for any other encoding.
 */
package app.engine;

import android.media.AudioFormat;

import java.nio.ByteBuffer;

public final class PcmFloatProcessor extends AudioProcessorBase {

    public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

    public static void writeFloatSample(int sample, ByteBuffer buffer) {
        // The factor maps the int range to about -1.0 to 1.0; for example, 0x40000000 becomes
        // about 0.5f.
        float scaled = (float) (sample * 4.656612875245797E-10d);
        int bits = Float.floatToIntBits(scaled);
        if (bits == NAN_BITS) {
            bits = Float.floatToIntBits(0.0f);
        }
        buffer.putInt(bits);
    }

    @Override
    public final void queueInput(ByteBuffer input) {
        ByteBuffer output;

        int start = input.position();
        int end = input.limit();
        int size = end - start;

        int encoding = inputFormat.encoding;
        if (encoding == 536870912) {
            // Each three-byte sample becomes four output bytes, so 9 input bytes need 12.
            output = replaceOutputBuffer((size / 3) * 4);
            for (int i = start; i < end; i += 3) {
                // The three little-endian bytes fill the top 24 bits, so bytes 01 02 03 form
                // 0x03020100 and use the full int scale.
                int sample = ((input.get(i + 2) & 0xFF) << 24)
                        | ((input.get(i) & 0xFF) << 8)
                        | ((input.get(i + 1) & 0xFF) << 16);
                writeFloatSample(sample, output);
            }
        } else if (encoding == 805306368) {
            output = replaceOutputBuffer(size);
            for (int i = start; i < end; i += 4) {
                int sample = (input.get(i + 3) & 0xFF) << 24
                        | (input.get(i) & 0xFF)
                        | ((input.get(i + 1) & 0xFF) << 8)
                        | ((input.get(i + 2) & 0xFF) << 16);
                writeFloatSample(sample, output);
            }
        } else {
            throw new IllegalStateException();
        }

        // Marks all input as consumed and flips the output so it can be read from its start.
        input.position(input.limit());
        output.flip();
    }

    @Override
    public final PcmFormat configure(PcmFormat format) throws UnsupportedFormatException {
        int encoding = format.encoding;
        boolean supported = encoding == 536870912 || encoding == 805306368
                || encoding == AudioFormat.ENCODING_PCM_FLOAT;
        if (!supported) {
            throw new UnsupportedFormatException(format);
        }
        return encoding == AudioFormat.ENCODING_PCM_FLOAT ? PcmFormat.NOT_SET
                : new PcmFormat(format.sampleRate, format.channelCount, AudioFormat.ENCODING_PCM_FLOAT);
    }

}
