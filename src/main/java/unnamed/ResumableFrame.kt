/*
 * Scoped coroutine that forwards its completion to a wrapped continuation and exposes that
 * continuation as its caller frame when stack frames are walked.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField

@PublishedApi
internal open class ResumableFrame<T>(
     context: CoroutineContext,
     @JvmField val continuation:Continuation<T> ): ScopedCoroutine<T>(context, true),CoroutineStackFrame{
    override fun afterResume(state: Any?) {
        continuation.resumeWith(state.wrapResult(continuation))
    }

    /**
     * Goes through the continuation's interceptor, so the result is dispatched on its context
     * instead of being resumed inline.
     */
    override fun dispatchResume(result: Any?) {
        DispatchHelper.dispatch(continuation.intercepted(),result.wrapResult(continuation))
    }

    override fun getCallerFrame(): CoroutineStackFrame? {
        // Throws ClassCastException if the wrapped continuation does not implement
        // CoroutineStackFrame.
        return (continuation as CoroutineStackFrame)
    }

    val storedElement: BaseEventSource?
        get() = parentContext[BaseEventSource.Key]

    override fun getStackTraceElement(): StackTraceElement? {
        return null
    }

    override val isScopedCoroutine: Boolean
        get() = true

}
