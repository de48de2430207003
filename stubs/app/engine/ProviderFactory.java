// Stand-in for the ads SDK's generated Dagger factory interface.
package app.engine;

/**
 * A provider that builds its value from other providers.
 */
public interface ProviderFactory extends ValueProvider {
}
