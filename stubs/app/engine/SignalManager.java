// Stand-in for the ads SDK's signal manager.
package app.engine;

import android.content.Context;

/**
 * Manages signals for a context, config and settings.
 */
public class SignalManager {

    public final Context context;
    public final ManagerConfig config;
    public final ManagerSettings settings;

    public SignalManager(Context context, ManagerConfig config, ManagerSettings settings) {
        this.context = context;
        this.config = config;
        this.settings = settings;
    }
}
