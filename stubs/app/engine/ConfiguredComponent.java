// Stand-in for the ads SDK's component built from a config.
package app.engine;

/**
 * A component and its config.
 */
public class ConfiguredComponent {

    public final ComponentConfig config;

    public ConfiguredComponent(ComponentConfig config) {
        this.config = config;
    }
}
