// Stand-in for an ads-SDK internal (obfuscated name kept): a GMSG event handler interface.
package app.engine;

import java.util.Map;

/**
 * Handles an event with its parameters.
 */
public interface uv {

    void a(Object source, Map params);
}
