package app.engine;

import org.json.JSONObject;

/**
 * A JSON entry for the host app, with its key, label and enabled flag.
 * The host name comes from the app info's name.
 */
public final class HostJsonEntry {

    public final String hostName;
    public final JSONObject json;
    public final String key;
    public final String label;
    public final boolean enabled;

    public HostJsonEntry(String label, AppInfo appInfo, String key, JSONObject json, boolean enabled) {
        this.hostName = appInfo.name;
        this.json = json;
        this.key = key;
        this.label = label;
        this.enabled = enabled;
    }
}
