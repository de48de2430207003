package app.engine;

import org.json.JSONObject;

/**
 * The host name comes from the app info's name.
 */
public final class JsonConfig2 {

    public final String hostName;
    public final JSONObject json;
    public final String key;
    public final String label;
    public final boolean enabled;

    public JsonConfig2(String label, AppInfo config, String key, JSONObject json, boolean enabled) {
        this.hostName = config.name;
        this.json = json;
        this.key = key;
        this.label = label;
        this.enabled = enabled;
    }
}
