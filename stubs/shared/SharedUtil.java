// Stand-in for the ads SDK's shared helpers: a string join and Guava's Futures.whenAllSucceed.
package shared;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import app.engine.PendingResult;

/**
 * Joins strings and combines futures.
 */
public final class SharedUtil {

    private SharedUtil() {}

    /** The three strings one after another. */
    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Combines the futures: call(...) runs once all of them have succeeded. */
    public static Combiner whenAllSucceed(List futures) {
        return new Combiner(futures);
    }

    /** Runs a callable after a list of futures. */
    public static final class Combiner {

        private final List futures;

        Combiner(List futures) {
            this.futures = futures;
        }

        /** A result that waits for every future, then runs the callable; it runs on the executor. */
        public PendingResult call(Callable callable, Executor executor) {
            // Holds an executor thread and blocks on each future in turn, while Guava waits
            // through listeners without holding a thread.
            PendingResult result = new PendingResult(() -> {
                for (Object future : futures) {
                    ((Future) future).get();
                }
                return callable.call();
            });
            executor.execute(result);
            return result;
        }
    }
}
