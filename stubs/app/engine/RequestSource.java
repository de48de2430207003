// Stand-in for an ads-SDK internal: the request source.
package app.engine;

/**
 * Gives the current request.
 */
public interface RequestSource {

    AdLoadRequest getRequest();
}
