// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): a phenotype flag holder; supplier gives the flag ValueSupplier reads.
package gmsmeasurement;

/**
 * Holds the flag's supplier; its value is off (false) here.
 */
public final class PhenotypeFlags {

    public static final Supplier supplier = new Supplier();

    private PhenotypeFlags() {}

    /** Gives the flag set. */
    public static final class Supplier {
        public Flags get() {
            return new Flags();
        }
    }

    /** The flag set; flagValue() is the flag's value. */
    public static final class Flags {
        public Object flagValue() {
            return Boolean.FALSE;
        }
    }
}
