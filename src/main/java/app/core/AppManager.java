package app.core;

import android.content.Context;

/**
 * Process-wide holder of the application context, created once by MyApplication.
 */
public final class AppManager {
    public static AppManager instance;
    public final Context context;

    public AppManager(Context context) {
        this.context = context;
    }
}
