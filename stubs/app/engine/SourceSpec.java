// Stand-in for the ads SDK's source description (used here as a type only).
package app.engine;

/**
 * Describes a value source.
 */
public class SourceSpec {
}
