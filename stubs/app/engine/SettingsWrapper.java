// Stand-in for the ads SDK's settings wrapper.
package app.engine;

/**
 * Wraps a settings value.
 */
public class SettingsWrapper {

    public final Object value;

    public SettingsWrapper(Object value) {
        this.value = value;
    }
}
