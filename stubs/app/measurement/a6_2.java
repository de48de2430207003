// Stand-in for a Play services measurement internal (obfuscated name kept): the uploader (its host a and upload trigger h).
package app.measurement;

/**
 * The uploader.
 */
public abstract class a6_2 {

    public MeasurementHost a;
    public Trigger h;

    /** Checks that the call runs on the worker thread. */
    public abstract void j();

    /** Starts an upload. */
    public interface Trigger {
        void t();
    }
}
