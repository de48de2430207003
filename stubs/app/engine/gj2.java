// Stand-in for ExoPlayer's AudioSink.InitializationException (obfuscated name kept).
package app.engine;

/**
 * Thrown when an AudioTrack cannot be created or initialized.
 */
public final class gj2 extends Exception {

    public gj2(int audioTrackState, int sampleRate, int channelConfig, int bufferSize, r1_2 format,
               boolean isOffload, Exception audioTrackException) {
        super("AudioTrack init failed " + audioTrackState + " Config(" + sampleRate + ", " + channelConfig
                + ", " + bufferSize + ")" + (isOffload ? " (offload)" : ""), audioTrackException);
    }
}
