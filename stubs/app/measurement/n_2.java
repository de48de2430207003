// Stand-in for a Play services measurement internal (obfuscated name kept): the delayed-runnable base.
package app.measurement;

/**
 * A delayed task of a measurement host; b() is its work.
 */
public abstract class n_2 {

    public final MeasurementHost host;

    public n_2(MeasurementHost host) {
        this.host = host;
    }

    public abstract void b();
}
