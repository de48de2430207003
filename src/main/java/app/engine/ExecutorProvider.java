/*
 * Provider that builds one of several bindings depending on its type code, reading from a source
 * provider and, for some codes, a second provider. Codes 0, 1 and 3 produce an ExecutorBinding,
 * code 2 a NamedValue and any other code a FutureHolder. Code 0 takes its executor from the second
 * provider, while codes 1, 3 and the default ignore it and use the shared background executor.
 */
package app.engine;

import java.util.concurrent.Executor;

public final class ExecutorProvider implements ProviderFactory {

    public final int providerType;
    public final ValueProvider source;
    public final ValueProvider executorSource;

    @Override
    public final Object get() {
        switch (providerType) {
            case 0: {
                // Code 0 is the only binding that uses the executor supplied by the second
                // provider.
                ListenerTarget contextSource = (ListenerTarget) source.get();
                return new ExecutorBinding(
                        contextSource,
                        (Executor) executorSource.get());
            }
            case 1: {
                DelegateTarget delegateTarget = (DelegateTarget) source.get();
                BackgroundExecutor executor = AdExecutors.BACKGROUND;
                // Fails fast if the static background executor is null, before it is stored in the
                // binding.
                ModuleUtil.checkNotNull(executor);
                return new ExecutorBinding(
                        delegateTarget,
                        executor);
            }
            case 2: {
                // Code 2 pairs the source's string with the resolver from the second provider; no
                // executor is involved.
                String string = (String) source.get();
                NamedResolver resolver = (NamedResolver) executorSource.get();
                return new NamedValue(string, resolver);
            }
            case 3: {
                CallbackTarget callbackTarget = (CallbackTarget) source.get();
                BackgroundExecutor executor = AdExecutors.BACKGROUND;
                ModuleUtil.checkNotNull(executor);
                return new ExecutorBinding(
                        callbackTarget,
                        executor);
            }
            default: {
                PendingResult pendingResult = (PendingResult) source.get();
                BackgroundExecutor executor = AdExecutors.BACKGROUND;
                ModuleUtil.checkNotNull(executor);
                return new FutureHolder(
                        pendingResult,
                        executor);
            }
        }
    }

    public ExecutorProvider(ValueProvider contextSource, ValueProvider executorSource, int providerType) {
        this.providerType = providerType;
        this.source = contextSource;
        this.executorSource = executorSource;
    }
}
