// Stand-in for an ads-SDK internal (obfuscated name kept): the error converter.
package app.engine;

import d3.l2_2;

/**
 * Turns a throwable into an ad error.
 */
public final class gm1 {

    private gm1() {}

    /** Every throwable becomes an internal error (code 0) carrying its message. */
    public static l2_2 b(Throwable error, Object adapter) {
        return new l2_2(0, error == null ? null : error.getMessage());
    }
}
