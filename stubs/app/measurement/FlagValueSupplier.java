// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): a flag value supplier interface.
package app.measurement;

/**
 * Supplies a flag value.
 */
public interface FlagValueSupplier {

    Object get();
}
