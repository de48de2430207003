// Stand-in for ExoPlayer's extractor.Extractor.
package app.engine;

import java.io.EOFException;

/**
 * Reads one container format.
 */
public interface Extractor {

    /** True when the input starts like this extractor's format; may move the input's peek position. */
    boolean sniff(ExtractorInput input) throws EOFException, InterruptedException;

    /** Starts extraction into the output. */
    void init(ExtractorOutput output);
}
