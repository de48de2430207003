// Stand-in for an ads-SDK internal: a future callback.
package app.engine;

/**
 * Receives a success value or a failure.
 */
public interface FutureCallback {

    void onSuccess(Object result);

    void onFailure(Throwable error);
}
