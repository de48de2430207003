// Stand-in for the ads SDK's context-bound service.
package app.engine;

import android.content.Context;

/**
 * A service bound to a context, app info and clock.
 */
public class ContextualService {

    public final Context context;
    public final AppInfo appInfo;
    public final EventClock clock;
    public final NullChecks helper;

    public ContextualService(Context context, AppInfo appInfo, EventClock clock, NullChecks helper) {
        this.context = context;
        this.appInfo = appInfo;
        this.clock = clock;
        this.helper = helper;
    }
}
