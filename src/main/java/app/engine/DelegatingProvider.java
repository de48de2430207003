/*
 * Provider whose type code chooses the result. Code 0 wraps the delegate's value, cast to
 * ComponentConfig, in a new ConfiguredComponent; any other code casts the delegate itself to
 * ComponentFactory and returns its value.
 */
package app.engine;

public final class DelegatingProvider implements ProviderFactory {

    public final int providerType;
    public final ValueProvider delegate;

    @Override
    public final Object get() {
        switch (this.providerType) {
            case 0:
                return new ConfiguredComponent((ComponentConfig) this.delegate.get());
            default:
                ComponentFactory factory = (ComponentFactory) this.delegate;
                return factory.get();
        }
    }

    public DelegatingProvider(ValueProvider delegate, int providerType) {
        this.providerType = providerType;
        this.delegate = delegate;
    }
}
