// Stand-in for a Play services measurement internal (obfuscated name kept): a phenotype flag holder; h is the flag ValueSupplier reads.
package gmsmeasurement;

/**
 * Holds flag h; its value is off (false) here.
 */
public final class ia_2 {

    public static final Holder h = new Holder();

    private ia_2() {}

    /** Gives the flag set. */
    public static final class Holder {
        public Flags zza() {
            return new Flags();
        }
    }

    /** The flag set; m() is the flag's value. */
    public static final class Flags {
        public Object m() {
            return Boolean.FALSE;
        }
    }
}
