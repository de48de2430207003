// Stand-in for a Play services measurement internal (obfuscated name kept): the measurement service client (its connection A and host a).
package app.measurement;

/**
 * The service client: A is the connection (null when not connected).
 */
public abstract class l5_2 {

    public x1_2 A;
    public y3_2 a;

    /** Called after a successful service call. */
    public abstract void q();
}
