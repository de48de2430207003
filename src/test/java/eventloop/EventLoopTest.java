/*
 * Checks an EventLoop subclass whose dispatch runs each block inline and whose shutdown only
 * counts calls. One test queues tasks, runs some, queues more so the task queue must wrap and
 * enlarge, then drains it and compares the run order with the queue order. The other test adds and
 * removes users and checks that shutdown fires only when the count returns to zero, and that
 * isActive follows the count for the true flag.
 */
package eventloop;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import kotlin.coroutines.CoroutineContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The event loop's queue of tasks and its use count.
 */
public class EventLoopTest {

    /** A loop that runs dispatched blocks at once and counts shutdowns. */
    private static final class Loop extends EventLoop {
        /**
         * Counts shutdown calls instead of stopping anything, so the tests can see exactly when
         * the use count reached zero.
         */
        int shutdowns;

        @Override
        public void dispatch(CoroutineContext context, Runnable block) {
            block.run();
        }

        @Override
        public void shutdown() {
            shutdowns++;
        }
    }

    @Test
    public void tasksRunInOrderWhileTheRingWrapsAndGrows() {
        Loop loop = new Loop();
        List<Integer> ran = new ArrayList<>();
        // An empty queue makes processNextEvent return false, the same signal the drain loop below
        // uses to stop.
        assertFalse(loop.processNextEvent());
        for (int i = 0; i < 10; i++) {
            loop.enqueue(task(ran, i));
        }
        // Running five of the ten leaves tasks 5 to 9 pending. Adding twelve more gives 17
        // pending, one more than the ring of 16 holds, so these enqueues must wrap and also grow.
        for (int i = 0; i < 5; i++) {
            assertTrue(loop.processNextEvent());
        }
        // The ring of 16 wraps around its end, fills up and doubles.
        for (int i = 10; i < 22; i++) {
            loop.enqueue(task(ran, i));
        }
        while (loop.processNextEvent()) {
            // runs the rest
        }
        // Any entry lost, repeated or moved while the ring wraps or grows shows up as a gap or
        // misplaced id in this 0 to 21 sequence.
        assertEquals(IntStream.range(0, 22).boxed().collect(Collectors.toList()), ran);
    }

    /**
     * Each task records its own id when run, so the list holds the real run order.
     */
    private static Task<Object> task(List<Integer> ran, int id) {
        return new Task<Object>() {
            @Override
            public void run() {
                ran.add(id);
            }
        };
    }

    @Test
    public void shutdownWaitsForTheLastUser() {
        Loop loop = new Loop();
        // Two users; the first decrement leaves one, so shutdown must not run yet.
        loop.incrementUseCount(false);
        loop.incrementUseCount(false);
        loop.decrementUseCount(false);
        assertEquals(0, loop.shutdowns);
        loop.decrementUseCount(false);
        assertEquals(1, loop.shutdowns);

        // For the true flag only isActive is checked, not the shutdown count.
        loop.incrementUseCount(true);
        assertTrue(loop.isActive());
        loop.decrementUseCount(true);
        assertFalse(loop.isActive());
    }
}
