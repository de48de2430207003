/*
 * Provider that builds one of two services depending on its type code. Code 0 first calls provide
 * on the first source as a module. It then combines the task runner and the scheduled executor
 * service from the third and fourth sources with the shared background executor into a
 * ScheduledSignalSource. Any other code builds a ContextualService from a context, an AppInfo, an
 * event clock taken from the third source, and a new NullChecks.
 */
package app.engine;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactoryProvider implements ProviderFactory {

    public final int providerType;
    public final ValueProvider contextSource;
    public final ValueProvider configSource;
    public final ValueProvider executorSource;
    public final ValueProvider timerSource;
    public final ValueProvider clockSource;

    @Override
    public final Object get() {
        switch (providerType) {
            case 0:
                ((ModuleProvider) contextSource).provide();
                TaskRunner runner = (TaskRunner) executorSource.get();
                ScheduledExecutorService service = (ScheduledExecutorService) timerSource.get();
                BackgroundExecutor executor = AdExecutors.BACKGROUND;
                // Fails if the shared background executor is null.
                ModuleUtil.checkNotNull(executor);
                return new ScheduledSignalSource(runner, service, executor);
            default:
                Context context = ((ContextModule) contextSource).provideContext();
                AppInfo config = ((AppInfoModule) configSource).provideAppInfo();
                EventClock clock = (EventClock) executorSource.get();
                return new ContextualService(context, config, clock, new NullChecks());
        }
    }

    public ServiceFactoryProvider(ValueProvider contextSource, ValueProvider configSource, ValueProvider executorSource, ValueProvider timerSource, ValueProvider clockSource, int providerType) {
        this.providerType = providerType;
        this.contextSource = contextSource;
        this.configSource = configSource;
        this.executorSource = executorSource;
        this.timerSource = timerSource;
        this.clockSource = clockSource;
    }
}
