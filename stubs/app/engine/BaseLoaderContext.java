// Stand-in for an ads-SDK internal: a loader context base (used here as a type only).
package app.engine;

/**
 * A loader context.
 */
public abstract class BaseLoaderContext {
}
