// Stand-in for the ads SDK's component config (used here as a type only).
package app.engine;

/**
 * A component's config.
 */
public interface ComponentConfig {
}
