// Stand-in for com.google.firebase.database.FirebaseDatabase (firebase-database is not served
// here): hands out the root reference of the cloud store stand-in, CloudRefStore.
package app.cloud;

import com.google.firebase.FirebaseApp;

import java.io.File;

/**
 * The process-wide cloud store. Its data lives in one JSON file in the app's own files directory
 * (the default FirebaseApp's context, as the real database uses).
 */
public final class CloudRefStoreProvider {
    public static final String FILE_NAME = "cloud_store.json";

    private final File file;

    private CloudRefStoreProvider(File file) {
        this.file = file;
    }

    /** The store of the default FirebaseApp's context. */
    public static CloudRefStoreProvider getInstance() {
        // Builds a new provider on every call, while FirebaseDatabase.getInstance() returns one
        // shared instance per app.
        File dir = FirebaseApp.getInstance().getApplicationContext().getFilesDir();
        return new CloudRefStoreProvider(new File(dir, FILE_NAME));
    }

    /** The root reference; child(key) leads to the value stored under that key. */
    public CloudRefStore getStore() {
        return new CloudRefStore(this.file, "");
    }
}
