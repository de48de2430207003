// Stand-in for the ads SDK's mediation adapter info (used here as a type only).
package app.engine;

/**
 * An adapter's info.
 */
public class AdapterInfo {
}
