// Stand-in for the ads SDK's future-and-executor pair.
package app.engine;

import java.util.concurrent.Executor;

/**
 * A pending result and the executor it completes on.
 */
public class FutureHolder {

    public final PendingResult result;
    public final Executor executor;

    public FutureHolder(PendingResult result, Executor executor) {
        this.result = result;
        this.executor = executor;
    }
}
