// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): the uploader (its host and upload trigger).
package app.measurement;

/**
 * The uploader.
 */
public abstract class Uploader {

    public MeasurementHost host;
    public Trigger trigger;

    /** Checks that the call runs on the worker thread. */
    public abstract void checkOnWorkerThread();

    /** Starts an upload. */
    public interface Trigger {
        void start();
    }
}
