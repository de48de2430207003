// Stand-in for ExoPlayer's source.UnrecognizedInputFormatException.
package app.engine;

import java.io.IOException;

/**
 * Thrown when no extractor can read a stream.
 */
public final class UnrecognizedFormatException extends IOException {

    /**
     * Takes only a message, whereas ExoPlayer's exception also carries the Uri of the stream that
     * could not be read.
     */
    public UnrecognizedFormatException(String message) {
        super(message);
    }
}
