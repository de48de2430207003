// Stand-in for javax.inject.Provider as the ads SDK's dependency graph uses it.
package app.engine;

/**
 * Provides a value.
 */
public interface ValueProvider {

    Object get();
}
