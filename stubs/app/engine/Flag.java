// Stand-in for the ads SDK's flag type.
package app.engine;

/**
 * A flag with its default value.
 */
public class Flag {

    public final Object defaultValue;

    public Flag(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
