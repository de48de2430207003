// Stand-in for the ads SDK's bundle signal source.
package app.engine;

import android.os.Bundle;

import org.json.JSONArray;

/**
 * A signal source that turns a JSON array flag into a Bundle.
 */
public class BundleSignalSource {

    public Object config;

    /** The array's elements as strings, each under its index ("0", "1", ...). */
    public static Bundle toBundle(Object config, JSONArray array) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < array.length(); i++) {
            bundle.putString(String.valueOf(i), array.optString(i));
        }
        return bundle;
    }
}
