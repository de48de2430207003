package app.engine;

/**
 * Start and stop callbacks plus a readiness query for a component.
 */
public interface Lifecycle {

    void onStart();

    void onStop();

    boolean isReady();
}
