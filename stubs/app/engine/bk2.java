// Stand-in for ExoPlayer's Util (obfuscated name kept), reduced to v = Util.getAudioFormat.
package app.engine;

import android.media.AudioFormat;

/**
 * Builds platform audio formats.
 */
public final class bk2 {

    private bk2() {}

    /** The platform AudioFormat of a sample rate, channel mask and encoding. */
    public static AudioFormat v(int sampleRate, int channelConfig, int encoding) {
        return new AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setChannelMask(channelConfig)
                .setEncoding(encoding)
                .build();
    }
}
