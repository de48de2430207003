// Stand-in for a Play services measurement internal (obfuscated name kept): a flag value supplier interface.
package app.measurement;

/**
 * Supplies a flag value.
 */
public interface s1_2 {

    Object zza_2();
}
