// Stand-in for the ads SDK's mediation adapter settings (used here as a type only).
package app.engine;

/**
 * An adapter's settings.
 */
public class AdapterSettings {
}
