// Stand-in for the ads SDK's listener-and-executor pair.
package app.engine;

import java.util.concurrent.Executor;

/**
 * A target and the executor its calls run on.
 */
public class ExecutorBinding {

    public final Object target;
    public final Executor executor;

    public ExecutorBinding(Object target, Executor executor) {
        this.target = target;
        this.executor = executor;
    }
}
