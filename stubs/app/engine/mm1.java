// Stand-in for an ads-SDK internal (obfuscated name kept): a loader context, as far as AdResponseBuilder reads it.
package app.engine;

import android.content.Context;

/**
 * A loader context: b.a is the Context, b.D the request extras.
 */
public abstract class mm1 extends lm1 {

    public Parts b;

    /** The context's parts. */
    public static class Parts {
        public Context a;
        public Object D;
    }
}
