// Stand-in for ExoPlayer's AudioSink.InitializationException.
package app.engine;

/**
 * Thrown when an AudioTrack cannot be created or initialized.
 */
public final class InitializationException extends Exception {

    public InitializationException(int audioTrackState, int sampleRate, int channelConfig, int bufferSize,
                                   Format format, boolean isOffload, Exception audioTrackException) {
        // This stub ignores the format argument and keeps no argument in a field, while
        // ExoPlayer's exception keeps the track state and format in public fields and puts the
        // format in its message.
        super("AudioTrack init failed " + audioTrackState + " Config(" + sampleRate + ", " + channelConfig
                + ", " + bufferSize + ")" + (isOffload ? " (offload)" : ""), audioTrackException);
    }
}
