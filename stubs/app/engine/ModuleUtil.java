// Stand-in for the ads SDK's module helpers and Dagger's Preconditions.checkNotNullFromProvides.
package app.engine;

import android.content.Context;

/**
 * Builds the signal manager and checks provided values.
 */
public final class ModuleUtil {

    private ModuleUtil() {}

    public static SignalManager createManager(Context context, ManagerConfig config, ManagerSettings settings) {
        return new SignalManager(context, config, settings);
    }

    /** Throws NullPointerException when a provider returns null. */
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
