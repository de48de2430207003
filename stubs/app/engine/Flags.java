// Stand-in for the ads SDK's flag definitions that the copied files read.
package app.engine;

/**
 * The flags, off (or empty) by default.
 */
public final class Flags {

    public static final BooleanFlag alwaysEnabled = new BooleanFlag(false);
    public static final BooleanFlag lowerCaseKeys = new BooleanFlag(false);
    public static final Flag signalBundleJson = new Flag("");

    private Flags() {}
}
