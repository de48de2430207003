// Stand-in for kotlinx.coroutines' internal ArrayQueue: the ring buffer that EventLoop manages itself.
package threadcontext;

/**
 * A ring of elements from head (inclusive) to tail (exclusive); the capacity is a power of two.
 */
public class ArrayQueue<T> {

    public Object[] elements = new Object[16];
    public int head;
    public int tail;
}
