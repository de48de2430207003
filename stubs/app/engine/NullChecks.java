// Stand-in for an ads-SDK helper type that shares the null-check class's name (used here as a type only).
package app.engine;

/**
 * An ads helper built with no arguments.
 */
public class NullChecks {
}
