// Stand-in for an ads-SDK internal: the error converter.
package app.engine;

import client.AdErrorParcel;

/**
 * Turns a throwable into an ad error.
 */
public final class ErrorConverter {

    private ErrorConverter() {}

    /** Every throwable becomes an internal error (code 0) carrying its message. */
    public static AdErrorParcel toAdError(Throwable error, Object adapter) {
        return new AdErrorParcel(0, error == null ? null : error.getMessage());
    }
}
