// Stand-in for an ads-SDK internal: a GMSG event handler interface.
package app.engine;

import java.util.Map;

/**
 * Handles an event with its parameters.
 */
public interface EventHandler {

    void handle(Object source, Map params);
}
