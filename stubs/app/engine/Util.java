// Stand-in for ExoPlayer's Util, reduced to Util.getAudioFormat.
package app.engine;

import android.media.AudioFormat;

/**
 * Builds platform audio formats.
 */
public final class Util {

    private Util() {}

    /** The platform AudioFormat of a sample rate, channel mask and encoding. */
    public static AudioFormat getAudioFormat(int sampleRate, int channelConfig, int encoding) {
        return new AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setChannelMask(channelConfig)
                .setEncoding(encoding)
                .build();
    }
}
