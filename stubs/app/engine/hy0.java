// Stand-in for an ads-SDK media component type (obfuscated name kept; used here as a type only).
package app.engine;

/**
 * A media component.
 */
public interface hy0 {
}
