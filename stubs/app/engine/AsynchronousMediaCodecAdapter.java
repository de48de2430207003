// Stand-in for ExoPlayer's AsynchronousMediaCodecAdapter thread-label helper, createThreadLabel.
package app.engine;

/**
 * Builds the label of a codec callback thread.
 */
public final class AsynchronousMediaCodecAdapter {

    private AsynchronousMediaCodecAdapter() {}

    /** The prefix followed by the track type: "Audio" (1), "Video" (2) or "Unknown(n)". */
    public static String createThreadLabel(int trackType, String prefix) {
        StringBuilder label = new StringBuilder(prefix);
        if (trackType == 1) {
            label.append("Audio");
        } else if (trackType == 2) {
            label.append("Video");
        } else {
            label.append("Unknown(").append(trackType).append(")");
        }
        return label.toString();
    }
}
