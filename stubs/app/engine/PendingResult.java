// Stand-in for Guava's ListenableFuture as the ads SDK's signal code uses it.
package app.engine;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A result that completes later.
 */
public class PendingResult extends FutureTask<Object> {

    public PendingResult(Callable<Object> computation) {
        super(computation);
    }

    /** A result that is already complete with the value. */
    public static PendingResult of(Object value) {
        PendingResult result = new PendingResult(() -> value);
        result.run();
        return result;
    }
}
