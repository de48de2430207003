/*
 * Reads a JSON array string from the global flag store and turns it into a BundleSignal using the
 * source's config. An empty or missing string gives null, and so does text that is not a valid
 * JSON array, in which case the parse error is logged.
 */
package app.engine;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonBundleCallable implements Callable {

    public final BundleSignalSource source;

    @Override
    public final Object call() {
        String json;

        // Fails with NullPointerException when the instance was built without a source.
        Objects.requireNonNull(source);
        json = (String) client.Registry.INSTANCE.flagStore.get(Flags.signalBundleJson);
        if (!TextUtils.isEmpty(json)) {
            JSONArray jsonArray;
            try {
                jsonArray = new JSONArray(json);
            } catch (JSONException e) {
                AdLog.error("JSON parsing error", e);
                return null;
            }

            Bundle bundle = BundleSignalSource.toBundle(source.config, jsonArray);
            return new BundleSignal(bundle);

        } else {
            return null;
        }
    }

    public JsonBundleCallable(BundleSignalSource source) {
        this.source = source;
    }
}
