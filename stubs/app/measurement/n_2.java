// Stand-in for a Play services measurement internal (obfuscated name kept): the delayed-runnable base.
package app.measurement;

/**
 * A delayed task of a measurement host; b() is its work.
 */
public abstract class n_2 {

    public final y3_2 host;

    public n_2(y3_2 host) {
        this.host = host;
    }

    public abstract void b();
}
