// Stand-in for the ads SDK's module provider.
package app.engine;

/**
 * Provides a module.
 */
public interface ModuleProvider extends ValueProvider {

    Object provide();
}
