// Stand-in for the ads SDK's task runner (used here as a type only).
package app.engine;

/**
 * Runs tasks.
 */
public interface TaskRunner {
}
