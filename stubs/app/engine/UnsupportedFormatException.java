// Stand-in for ExoPlayer's AudioProcessor.UnhandledAudioFormatException.
package app.engine;

/**
 * Thrown when an audio processor cannot handle an input format.
 */
public final class UnsupportedFormatException extends Exception {

    public UnsupportedFormatException(PcmFormat format) {
        super("Unhandled input format: sampleRate=" + format.sampleRate + ", channelCount="
                + format.channelCount + ", encoding=" + format.encoding);
    }
}
