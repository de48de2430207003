// Stand-in for the ads SDK's settings holder.
package app.engine;

/**
 * Holds a settings value.
 */
public class SettingsHolder {

    public Object value;
}
