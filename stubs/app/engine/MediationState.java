// Stand-in for the ads SDK's mediation state, as far as SettingsImporter's library half reads it.
package app.engine;

/**
 * A mediation state: config.settings are the adapter settings.
 */
public class MediationState {

    public Config config;

    /** The mediation config. */
    public static class Config {
        public AdapterSettings settings;
    }
}
