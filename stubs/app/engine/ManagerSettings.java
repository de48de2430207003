// Stand-in for the ads SDK's signal manager settings (used here as a type only).
package app.engine;

/**
 * The manager's settings.
 */
public interface ManagerSettings {
}
