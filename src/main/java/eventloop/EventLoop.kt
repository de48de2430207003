/*
 * Coroutine dispatcher base that keeps a lazily created ring buffer of tasks. enqueue appends and
 * doubles the buffer when it fills, and processNextEvent runs at most one task per call. A single
 * use counter holds unconfined users in its upper 32 bits and others in its lower bits. When a
 * decrement brings it to zero or below after a non-unconfined increment has set shutdownRequested,
 * shutdown runs.
 */
package eventloop

import kotlinx.coroutines.CoroutineDispatcher
import threadcontext.ArrayQueue

@Suppress("UNCHECKED_CAST")
abstract class EventLoop : CoroutineDispatcher() {
	private var queue: ArrayQueue<Task<*>>? = null
	private var useCount: Long = 0
	private var shutdownRequested: Boolean = false

	fun enqueue(runnable: Task<*>) {
		val q = queue ?: ArrayQueue<Task<*>>().also {
			queue = it
		}
		q.elements[q.tail] = runnable
		// Infix and binds looser than + and -, so this is (tail + 1) masked by size - 1, which
		// wraps only for power-of-two capacities; with size 16, tail 15 becomes 0.
		q.tail = q.tail + 1 and q.elements.size - 1
		if (q.tail == q.head) {
			// Queue is full: double the capacity and unwrap the ring
			val size = q.elements.size
			val newElements = arrayOfNulls<Any>(size shl 1)
			q.elements.copyInto(newElements, startIndex = q.head)
			// With capacity 8 and head 3, slots 3..7 move to 0..4 and slots 0..2 to 5..7, so the
			// oldest task sits at 0 and the tail becomes 8.
			q.elements.copyInto(newElements, destinationOffset = q.elements.size - q.head, endIndex = q.head)
			q.elements = newElements
			q.head = 0
			q.tail = size
		}
	}

	fun processNextEvent(): Boolean {
		val q = queue ?: return false
		// head equal to tail means empty, which is why enqueue grows the buffer as soon as the two
		// meet.
		val task = if (q.head == q.tail) null else {
			val elements = q.elements
			var head = q.head
			val element = elements[head] as Task<*>
			// Clearing the slot keeps the buffer from holding a reference to the task after it
			// runs.
			elements[head] = null
			q.head = head + 1 and elements.size - 1
			element
		}

		task ?: return false
		task.run()
		return true
	}

	fun decrementUseCount(unconfined: Boolean = false) {
		// An unconfined decrement subtracts 1 shl 32, leaving the lower confined count untouched.
		useCount += -countDelta(unconfined)
		if (useCount > 0) {
			return
		}
		if (shutdownRequested) {
			shutdown()
		}
	}

	// Unconfined users are counted in the upper 32 bits
	fun countDelta(unconfined: Boolean): Long =
		if (unconfined) 1L shl 32 else 1L

	fun incrementUseCount(unconfined: Boolean) {
		useCount += countDelta(unconfined)
		if (!unconfined) shutdownRequested = true
	}

	/**
	 * True only while at least one unconfined user is counted, since confined users alone stay
	 * below 1 shl 32.
	 */
	val isActive: Boolean
		get() = useCount >= countDelta(true)

	open fun shutdown() {}


}
