// Stand-in for an ads-SDK internal: the loader's error handler (used here as a type only).
package app.engine;

/**
 * Handles load errors.
 */
public interface LoadErrorHandler {
}
