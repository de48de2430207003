// Stand-in for the ads SDK's config module provider.
package app.engine;

/**
 * Provides the config holder.
 */
public interface ConfigModule extends ValueProvider {

    Value provide();

    /** The config holder; its value is null when no config is set. */
    interface Value {
        Object getValue();
    }
}
