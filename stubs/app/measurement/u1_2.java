// Stand-in for a Play services measurement internal (obfuscated name kept): the flag registry holder.
package app.measurement;

/**
 * Holds the flag registry b.
 */
public final class u1_2 {

    public static final t1_2 b = new t1_2();

    private u1_2() {}
}
