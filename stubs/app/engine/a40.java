// Stand-in for an ads-SDK internal (obfuscated name kept): the package-info reader.
package app.engine;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the app's package info; a().j is its version code (0 when unknown).
 */
public class a40 {

    private final Context context;

    public a40(Context context) {
        this.context = context;
    }

    public Info a() {
        Info info = new Info();
        try {
            info.j = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            info.j = 0;
        }
        return info;
    }

    /** The package info, reduced to its version code. */
    public static class Info {
        public int j;
    }
}
