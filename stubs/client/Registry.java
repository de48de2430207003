// Stand-in for the ads SDK's client registry (its flag store).
package client;

import app.engine.Flag;

/**
 * Holds the flag store; each flag reads as its default value.
 */
public final class Registry {

    public static final Registry INSTANCE = new Registry();

    public final FlagStore flagStore = new FlagStore();

    /** Reads flags. */
    public static final class FlagStore {

        /** The value of a flag: here always its default. */
        public Object get(Object flag) {
            return ((Flag) flag).defaultValue;
        }
    }
}
