// Stand-in for the ads SDK's component factory.
package app.engine;

/**
 * Provides a component.
 */
public interface ComponentFactory extends ValueProvider {
}
