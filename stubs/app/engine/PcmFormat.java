// Stand-in for ExoPlayer's AudioProcessor.AudioFormat (sample rate, channel count, PCM encoding).
package app.engine;

/**
 * An audio format: sample rate, channel count and encoding (C.ENCODING_* values).
 */
public final class PcmFormat {

    /** The format of a processor that is not set up (all fields unset). */
    public static final PcmFormat NOT_SET = new PcmFormat(-2147483647, -1, -1);

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    /**
     * This stub has no equals, so two formats with equal fields are unequal, while ExoPlayer's
     * AudioFormat compares its fields.
     */
    public PcmFormat(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }
}
