// Stand-in for an ads-SDK internal: a loader context, as far as AdResponseBuilder reads it.
package app.engine;

import android.content.Context;

/**
 * A loader context: parts.context is the Context, parts.extras the request extras.
 */
public abstract class LoaderContext extends BaseLoaderContext {

    public Parts parts;

    /** The context's parts. */
    public static class Parts {
        public Context context;
        public Object extras;
    }
}
