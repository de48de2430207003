/*
 * Picks the first extractor whose sniff accepts the input, caches it and initialises it with the
 * output. Later calls return the cached extractor without sniffing again. If no extractor matches,
 * it throws an error that names every candidate by simple class name.
 */
package app.engine;

import android.net.Uri;

import java.io.EOFException;

public final class ExtractorSelector {

    public final Extractor[] extractors;
    public final ExtractorOutput output;
    public Extractor lastExtractor;

    public final Extractor selectExtractor(ExtractorInput input, Uri uri) throws UnrecognizedFormatException, InterruptedException {
        int count, next;
        Extractor lastExtractor = this.lastExtractor;
        if (lastExtractor != null) {
            return lastExtractor;
        }
        Extractor[] extractors = this.extractors;
        int length = extractors.length;
        int index = 0;
        for (int j = 0; j < length; j++) {
            Extractor extractor = extractors[j];
            try {
                // An EOFException from sniff counts as no match, and the loop moves on to the next
                // extractor.
                if (extractor.sniff(input)) {
                    this.lastExtractor = extractor;
                    break;
                }
            } catch (EOFException e) {
            } finally {
                // Reset after every sniff, whether it matched, failed or hit EOF, so each
                // extractor, and the chosen one, starts peeking from the beginning.
                input.peekPosition = 0;
            }
        }

        Extractor selected = this.lastExtractor;
        if (selected == null) {
            StringBuilder sb = new StringBuilder();
            while (true) {
                count = extractors.length;
                if (index >= count) {
                    break;
                }
                sb.append(extractors[index].getClass().getSimpleName());
                next = index + 1;
                // Separator goes only between names: for three extractors A, B and C the message
                // lists "A, B, C".
                if (index < count - 1) {
                    sb.append(", ");
                }
                index = next;
            }
            String message = "None of the available extractors (" + sb.toString() + ") could read the stream.";
            throw new UnrecognizedFormatException(message);
        }
        selected.init(this.output);

        return this.lastExtractor;
    }

    public ExtractorSelector(Extractor[] extractors, ExtractorOutput output) {
        this.extractors = extractors;
        this.output = output;
    }
}
