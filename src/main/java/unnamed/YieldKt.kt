@file:JvmName("YieldKt")

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.YieldContext
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.yieldUndispatched
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Yields the thread (or thread pool) of the current coroutine dispatcher to other coroutines on the same dispatcher to run if possible.
 *
 * **Note**: This function always checks for cancellation even when it does not suspend.
 */
suspend fun yield(): Unit = suspendCoroutineUninterceptedOrReturn { uCont ->
    val context = uCont.context
    context.ensureActive()

    val cont = uCont.intercepted()
    if (cont is DispatchedContinuation<Unit>) {
        if (cont.dispatcher.isDispatchNeeded(context)) {
            cont.dispatchYield(context, Unit)
            COROUTINE_SUSPENDED
        } else {
            // Marks the context so the dispatcher can report whether it yielded in place
            val yieldElement = YieldContext()
            val yieldContext = context + yieldElement
            cont.dispatchYield(yieldContext, Unit)
            if (yieldElement.dispatcherWasUnconfined && !cont.yieldUndispatched())
                Unit
            else
                COROUTINE_SUSPENDED
        }
    } else {
        Unit
    }
}

fun CoroutineContext.ensureActive() {
    this[Job]?.let { job ->
        if (!job.isActive)
            throw job.getCancellationException()
    }
}
