// Stand-in for ExoPlayer's Util (obfuscated name kept), reduced to a = Util.SDK_INT.
package app.engine;

import android.os.Build;

/**
 * The platform's API level.
 */
public final class r61 {

    public static final int a = Build.VERSION.SDK_INT;

    private r61() {}
}
