// Stand-in for the ads SDK's background executor.
package app.engine;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs tasks on a shared pool of background threads.
 */
public final class BackgroundExecutor implements Executor {

    private final Executor pool = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable command) {
        pool.execute(command);
    }
}
