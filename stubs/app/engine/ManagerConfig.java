// Stand-in for the ads SDK's signal manager config (used here as a type only).
package app.engine;

/**
 * The manager's config.
 */
public interface ManagerConfig {
}
