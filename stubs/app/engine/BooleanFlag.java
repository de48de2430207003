// Stand-in for the ads SDK's boolean flag type.
package app.engine;

/**
 * A flag whose value is a Boolean.
 */
public class BooleanFlag extends Flag {

    public BooleanFlag(boolean defaultValue) {
        super(defaultValue);
    }
}
