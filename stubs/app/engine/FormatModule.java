// Stand-in for the ads SDK's ad-format module.
package app.engine;

/**
 * Provides the ad formats of a request.
 */
public interface FormatModule extends ValueProvider {

    Formats provide();

    /** The formats; bannerSpec is null when the request is no banner. */
    class Formats {
        public Object bannerSpec;
    }
}
