// Stand-in for kotlinx.coroutines' internal DispatchedTask (a Runnable task of an event loop).
package eventloop;

/**
 * A task that an event loop queues and runs.
 */
public abstract class Task<T> implements Runnable {
}
