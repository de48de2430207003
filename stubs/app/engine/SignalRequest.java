// Stand-in for the ads SDK's signal request.
package app.engine;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * A request for signals: its parameters, the registry, the source id and the executor.
 */
public class SignalRequest {

    public Params params;
    public SignalRegistry registry;
    public String sourceId;
    public Executor executor;

    /** Builds one signal: here a completed result holding a SignalSpec of the name, values and flags. */
    public PendingResult buildSignal(String name, List values, Bundle extras, boolean allowed, boolean primary) {
        return PendingResult.of(new SignalSpec(name, values, allowed, primary));
    }

    /** The request parameters. */
    public static class Params {
        public String key;
        public AdRequestParcel request;
    }

    /** The ad request, reduced to its network extras. */
    public static class AdRequestParcel {
        public Bundle networkExtras;
    }
}
