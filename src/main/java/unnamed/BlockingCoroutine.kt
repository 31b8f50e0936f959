/*
 * Runs a coroutine on a given thread and waits for its result there: joinBlocking drives the
 * optional event loop and parks between events until the coroutine completes, while unpark wakes
 * that thread when work arrives from elsewhere. The final state is then either returned or its
 * cause rethrown.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingCoroutine<T>(
    parentContext: CoroutineContext,
    private val thread: Thread,
    private val eventLoop: EventLoop?
) : ScopedCoroutine<T>(parentContext, true) {

    override val isScopedCoroutine: Boolean
        get() = true

    /**
     * Skipped on the owning thread, which is already running the loop rather than parked.
     */
    override fun unpark(token: Any?) {
        if (Thread.currentThread() != thread)
            LockSupport.unpark(thread)
    }

    fun joinBlocking(): T {
        timeSource?.registerTimeLoopThread()
        try {
            eventLoop?.incrementUseCount()
            try {
                while (true) {
                    // Interruption cancels the coroutine with the same exception before throwing
                    // it.
                    if (Thread.interrupted()) throw InterruptedException().apply { cancelCoroutine(this) }
                    // Without an event loop the thread parks until another thread unparks it.
                    val parkNanos = eventLoop?.processNextEvent() ?: Long.MAX_VALUE
                    if (isCompleted) break
                    // a registered time source parks the thread instead of LockSupport
                    val source = timeSource
                    if (source != null) {
                        source.parkNanos(this, parkNanos)
                        continue
                    }
                    LockSupport.parkNanos(this, parkNanos)
                }
            } finally {
                eventLoop?.decrementUseCount()
            }
        } finally {
            timeSource?.unregisterTimeLoopThread()
        }
        // now return result
        val state = this.state.unboxState()
        (state as? CompletedExceptionally)?.let { throw it.cause }
        return state as T
    }
}
