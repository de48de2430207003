// Stand-in for an ads-SDK internal: a response callback (used here as a type only).
package app.engine;

/**
 * A response callback.
 */
public interface ResponseCallback {
}
