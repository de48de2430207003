// Stand-in for an ads-SDK internal (obfuscated name kept): the request source.
package app.engine;

/**
 * Gives the current request.
 */
public interface zm0 {

    rl1 h();
}
