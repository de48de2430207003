// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): the delayed-runnable base.
package app.measurement;

/**
 * A delayed task of a measurement host; run() is its work.
 */
public abstract class DelayedRunnable {

    public final MeasurementHost host;

    public DelayedRunnable(MeasurementHost host) {
        this.host = host;
    }

    public abstract void run();
}
