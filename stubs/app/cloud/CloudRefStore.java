// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served
// here): a reference to one path of a small JSON store kept in a file of the app's own storage.
package app.cloud;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * A path in the cloud store. setValue stores a value (an object is kept as its JSON fields) under
 * the path; get returns it as plain values (Map, List, String, Long, Double, Boolean), or null when
 * nothing is stored there. Both complete at once; listeners run as the Task delivers them.
 */
public class CloudRefStore {
    private static final Object LOCK = new Object();
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private final File file;
    private final String path;

    CloudRefStore(File file, String path) {
        this.file = file;
        this.path = path;
    }

    /** The reference to key below this one; keys may not contain . # $ [ ]. */
    public CloudRefStore child(String key) {
        for (char c : new char[] {'.', '#', '$', '[', ']'}) {
            if (key.indexOf(c) >= 0) {
                throw new CloudException("Invalid key: " + key);
            }
        }
        String trimmed = key.replaceAll("^/+|/+$", "");
        if (trimmed.isEmpty()) {
            return this;
        }
        return new CloudRefStore(this.file, this.path.isEmpty() ? trimmed : this.path + "/" + trimmed);
    }

    /** Reads the value stored under this path. */
    public Task<Object> get() {
        try {
            JsonElement node;
            synchronized (LOCK) {
                node = readRoot();
                for (String key : keys()) {
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                }
            }
            // Returns the bare value, while Firebase's get() completes with a DataSnapshot that
            // wraps it.
            return Tasks.forResult(node == null || node.isJsonNull() ? null : GSON.fromJson(node, Object.class));
        } catch (CloudException e) {
            return Tasks.forException(e);
        }
    }

    /** Stores value under this path, replacing what was there; null removes it. */
    public Task<Void> setValue(Object value) {
        try {
            synchronized (LOCK) {
                JsonObject root = readRoot();
                String[] keys = keys();
                JsonElement element = value == null ? null : GSON.toJsonTree(value);
                if (keys.length == 0) {
                    root = element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
                } else {
                    JsonObject parent = root;
                    for (int i = 0; i < keys.length - 1; i++) {
                        JsonElement next = parent.get(keys[i]);
                        if (next == null || !next.isJsonObject()) {
                            next = new JsonObject();
                            parent.add(keys[i], next);
                        }
                        parent = next.getAsJsonObject();
                    }
                    if (element == null) {
                        parent.remove(keys[keys.length - 1]);
                    } else {
                        parent.add(keys[keys.length - 1], element);
                    }
                }
                writeRoot(root);
            }
            return Tasks.forResult(null);
        } catch (CloudException e) {
            return Tasks.forException(e);
        }
    }

    private String[] keys() {
        return this.path.isEmpty() ? new String[0] : this.path.split("/");
    }

    private JsonObject readRoot() {
        if (!this.file.exists()) {
            return new JsonObject();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(this.file), StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            return root.isJsonObject() ? root.getAsJsonObject() : new JsonObject();
        } catch (IOException | RuntimeException e) {
            throw new CloudException("Cannot read " + this.file, e);
        }
    }

    private void writeRoot(JsonObject root) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(this.file), StandardCharsets.UTF_8)) {
            GSON.toJson(root, writer);
        } catch (IOException | RuntimeException e) {
            throw new CloudException("Cannot write " + this.file, e);
        }
    }
}
