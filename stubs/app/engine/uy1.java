// Stand-in for an ads-SDK internal (obfuscated name kept): a future callback.
package app.engine;

/**
 * Receives a success value or a failure.
 */
public interface uy1 {

    void e(Object result);

    void g(Throwable error);
}
