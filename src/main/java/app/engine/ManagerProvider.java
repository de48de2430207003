/*
 * Provider that, on each call, reads a context, a manager config and manager settings from its
 * three source providers and passes them to ModuleUtil.createManager, returning the SignalManager
 * it builds.
 */
package app.engine;

import android.content.Context;

public final class ManagerProvider implements ProviderFactory {

    public final ValueProvider contextSource;
    public final ValueProvider configSource;
    public final ValueProvider settingsSource;

    @Override
    public final SignalManager get() {
        return ModuleUtil.createManager((Context) contextSource.get(), (ManagerConfig) configSource.get(), (ManagerSettings) settingsSource.get());
    }

    public ManagerProvider(ValueProvider contextSource, ValueProvider configSource, ValueProvider settingsSource) {
        this.contextSource = contextSource;
        this.configSource = configSource;
        this.settingsSource = settingsSource;
    }
}
