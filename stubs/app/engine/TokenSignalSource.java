// Stand-in for the ads SDK's trustless token signal source, reduced to its error reporter.
package app.engine;

/**
 * The token signal source.
 */
public class TokenSignalSource {

    public Reporter reporter;

    /** Reports errors. */
    public interface Reporter {
        void reportError(Exception error, String source);
    }
}
