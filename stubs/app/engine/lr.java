// Stand-in for an ads-SDK internal (obfuscated name kept): a flag holder; c is the flag the load callback reads.
package app.engine;

/**
 * Holds flag c, off by default.
 */
public final class lr {

    public static final Value c = new Value(Boolean.FALSE);

    private lr() {}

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
