// Stand-in for an ExoPlayer constant that ExtractorSelector reads but does not use.
package app.engine;

/**
 * Holds that constant.
 */
public final class ExtractorDefaults {

    public static final int VALUE = 0;

    private ExtractorDefaults() {}
}
