// Stand-in for ExoPlayer's extractor.ExtractorInput, reduced to the peek position its callers reset.
package app.engine;

/**
 * The input being sniffed; peekPosition is how far the current sniff has looked ahead.
 */
public class ExtractorInput {

    public long peekPosition;
}
