// Stand-in for the ads SDK's resolver type (used here as a type only).
package app.engine;

/**
 * Resolves a named value.
 */
public interface NamedResolver {
}
