// Stand-in for an ads-SDK internal: the package-info reader.
package app.engine;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the app's package info; read().versionCode is its version code (0 when unknown).
 */
public class PackageInfoReader {

    private final Context context;

    public PackageInfoReader(Context context) {
        this.context = context;
    }

    public Info read() {
        Info info = new Info();
        try {
            info.versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            info.versionCode = 0;
        }
        return info;
    }

    /** The package info, reduced to its version code. */
    public static class Info {
        public int versionCode;
    }
}
