// Stand-in for an ads-SDK internal: an ad response base (used here as a type only).
package app.engine;

/**
 * An ad response.
 */
public abstract class BaseAdResponse {
}
