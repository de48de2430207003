// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): the Gservices and phenotype value lookup interface.
package gmsmeasurement;

/**
 * Supplies a looked-up value.
 */
public interface GservicesLookup {

    Object lookUp();
}
