// Stand-in for a Play services measurement internal (obfuscated name kept): the phenotype/Gservices value supplier interface.
package o4;

/**
 * Supplies a looked-up value.
 */
public interface c5_2 {

    Object zza_4();
}
