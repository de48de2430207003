// Stand-in for the ads SDK's context module.
package app.engine;

import android.content.Context;

/**
 * Provides the application context.
 */
public interface ContextModule extends ValueProvider {

    Context provideContext();
}
