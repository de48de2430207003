// Stand-in for the ads SDK's signal source interface.
package app.engine;

/**
 * Collects signals.
 */
public interface SignalTask {

    PendingResult collectSignals();
}
