/*
 * Returns true when the config module provides a non-null value or when the always-enabled flag in
 * the global flag store is set; otherwise it returns false.
 */
package app.engine;

public final class FlagProvider implements ProviderFactory {

    public final ValueProvider source;

    @Override
    public final Boolean get() {
        ConfigModule module = (ConfigModule) source;
        return (module.provide().getValue() != null || ((Boolean) client.Registry.INSTANCE.flagStore.get(Flags.alwaysEnabled)).booleanValue()) ? true : Boolean.FALSE;
    }

    public FlagProvider(ValueProvider source) {
        this.source = source;
    }
}
