// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): the phenotype/Gservices value supplier interface.
package gmsmeasurement;

/**
 * Supplies a looked-up value.
 */
public interface ValueLookup {

    Object lookUp();
}
