// Stand-in for the ads SDK's registered signal entry.
package app.engine;

/**
 * A named signal value.
 */
public class SignalEntry {

    public final String name;
    public final Object value;

    public SignalEntry(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
