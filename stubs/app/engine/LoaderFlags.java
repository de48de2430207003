// Stand-in for an ads-SDK internal: a flag holder; c is the flag the load callback reads.
package app.engine;

/**
 * Holds flag c, off by default.
 */
public final class LoaderFlags {

    public static final Value c = new Value(Boolean.FALSE);

    private LoaderFlags() {}

    /** A flag and its value. */
    public static final class Value {

        private final Object value;

        Value(Object value) {
            this.value = value;
        }

        public Object e() {
            return value;
        }
    }
}
