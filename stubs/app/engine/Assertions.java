// Stand-in for ExoPlayer's util.Assertions.
package app.engine;

/**
 * Argument checks.
 */
public final class Assertions {

    private Assertions() {}

    /** Throws IllegalArgumentException when the expression is false. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
