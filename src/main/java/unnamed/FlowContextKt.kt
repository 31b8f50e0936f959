/*
 * Lets a flow be paired with another coroutine context, and runs a suspending block inside a
 * context's thread-local elements without dispatching. flowOnSafe delegates to createSafeFlow,
 * which returns shared flows and no-op collectors unchanged and wraps every other flow in
 * UndispatchedContextCollector with the given context. withUndispatchedContext switches the thread
 * context in, starts the block on the caller's thread, and switches it back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal fun <T> Flow<T>.flowOnSafe(contex: CoroutineContext): Flow<T> = createSafeFlow(contex)

internal fun <T> Flow<T>.createSafeFlow(contex: CoroutineContext): Flow<T> {
    // 这两种类型直接返回，其余包装为 UndispatchedContextCollector
    return if (this is AbstractSharedFlow<*> || this is NoopCollector) {
        this
    } else {
        UndispatchedContextCollector(this,contex)
    }
}

// 在 context 的线程上下文中直接启动 block，不经过调度
internal suspend fun <T, V> withUndispatchedContext(
    context: CoroutineContext,
    value: V,
    oldValue: Any = threadContextElements(context),
    block: suspend (V) -> T
) : T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldContext = updateThreadContext(context, oldValue)
    try {
        // The block runs on the current thread until it first suspends or finishes, and the call
        // returns its result or COROUTINE_SUSPENDED, which suspendCoroutineUninterceptedOrReturn
        // passes on; ContextContinuation carries the context used when the block resumes.
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
    } finally {
        // Restoring in finally puts the caller's thread-local values back whether the block
        // returns, suspends or throws, so they don't stay on this thread.
        restoreThreadContext(context, oldContext)
    }
}
