@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask as ResumableTask
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.assert
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

internal inline fun <T> ResumableTask<T>.dispatch(mode: Int) {
    assert { mode != -1 } // invalid mode value for this method
    val delegate = this.delegate
    val undispatched = mode == 4
    if (!undispatched && delegate is DispatchedContinuation<*> && mode.isCancellableMode == resumeMode.isCancellableMode) {
        // dispatch directly using this instance's Runnable implementation
        val dispatcher = delegate.dispatcher
        val context = delegate.context
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, this)
        } else {
            resumeUnconfined()
        }
    } else {
        // delegate is not a matching DispatchedContinuation, or undispatched mode was requested
        resumeWithResult(delegate, undispatched)
    }
}

@Suppress("NOTHING_TO_INLINE")
internal inline val Int.isCancellableMode: Boolean get() = this == 1 || this == 2

@Suppress("NOTHING_TO_INLINE")
internal inline val Int.isReusableMode: Boolean get() = this == 2

internal fun <T> ResumableTask<T>.resumeUnconfined() {
    val eventLoop = ThreadLocalEventLoop.eventLoop
    if (eventLoop.isUnconfinedLoopActive) {
        // When unconfined loop is active -- hand the task over to it
        eventLoop.dispatchUnconfined(this)
    } else {
        // Was not active -- run event loop until all unconfined tasks are executed
        eventLoop.incrementUseCount(unconfined = true)
        try {
            resumeWithResult(delegate, resumed = true)
            while (eventLoop.processUnconfinedEvent()) { /* loop while there are more events */
            }
        } catch (e: Throwable) {
            handleFatalException(e, null)
        } finally {
            eventLoop.decrementUseCount(unconfined = true)
        }
    }
}

internal fun <T> ResumableTask<T>.resumeWithResult(delegate: Continuation<T>, resumed: Boolean) {
    var result = takeState()
    val exception = getExceptionalResult(result)
    val resume: Result<T> = if (exception != null) Result.failure(exception) else Result.success(getSuccessfulResult(result))
    if (resumed) {
        val realDelegate = delegate as DispatchedContinuation<T>
        val context = realDelegate.context
        val oldValue = updateThreadContext(context, realDelegate.countOrElement)
        try {
            realDelegate.continuation.resumeWith(resume)
            Unit
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } else
        delegate.resumeWith(resume)
}
