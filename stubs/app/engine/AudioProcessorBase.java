// Stand-in for ExoPlayer's BaseAudioProcessor (media3 common.audio), as far as PcmFloatProcessor uses it.
package app.engine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Base of an audio processor: holds the input format and one reusable output buffer.
 */
public abstract class AudioProcessorBase {

    private static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    /** The format of the input that queueInput receives. */
    protected PcmFormat inputFormat = PcmFormat.NOT_SET;
    /** The buffer that replaceOutputBuffer hands out, reused while it is large enough. */
    private ByteBuffer buffer = EMPTY_BUFFER;
    /** The output written by the last queueInput. */
    protected ByteBuffer outputBuffer = EMPTY_BUFFER;

    /** Returns the output format for the given input format, or throws if it is not handled. */
    public abstract PcmFormat configure(PcmFormat format) throws UnsupportedFormatException;

    /** Consumes the input from its position to its limit and writes the result to the output buffer. */
    public abstract void queueInput(ByteBuffer input);

    /**
     * Makes the output buffer at least {@code size} bytes, cleared and in native byte order, and
     * returns it.
     */
    protected final ByteBuffer replaceOutputBuffer(int size) {
        if (buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            buffer.clear();
        }
        outputBuffer = buffer;
        return buffer;
    }
}
