// Stand-in for the ads SDK's scheduled signal source.
package app.engine;

import java.util.concurrent.ScheduledExecutorService;

/**
 * A signal source that runs on a scheduler.
 */
public class ScheduledSignalSource {

    public final TaskRunner runner;
    public final ScheduledExecutorService scheduler;
    public final BackgroundExecutor executor;

    public ScheduledSignalSource(TaskRunner runner, ScheduledExecutorService scheduler, BackgroundExecutor executor) {
        this.runner = runner;
        this.scheduler = scheduler;
        this.executor = executor;
    }
}
