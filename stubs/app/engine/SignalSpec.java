// Stand-in for the ads SDK's signal spec.
package app.engine;

/**
 * A named signal value with its flags.
 */
public class SignalSpec {

    public final String name;
    public final Object value;
    public final boolean allowed;
    public final boolean primary;

    public SignalSpec(String name, Object value, boolean allowed, boolean primary) {
        this.name = name;
        this.value = value;
        this.allowed = allowed;
        this.primary = primary;
    }
}
