/*
 * Builds AsyncScope instances and small scope utilities. createScope ensures the context carries a
 * job, withScope runs a block in a coroutine tied to the caller's continuation, and isActive and
 * cancel read or cancel the scope's job.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A new Job is added only when none is present, which makes the scope cancellable; an existing job
 * is kept.
 */
fun createScope(context: CoroutineContext): AsyncScope =
        ContextScope(if (context[AsyncJob] != null) context else context + Job())


/**
 * Starts [block] undispatched in a scope bound to the caller's continuation.
 */
suspend fun <R> withScope(block: suspend AsyncScope.() -> R): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutine = ScopedCoroutine(uCont.context, uCont)
        coroutine.startUndispatchedOrReturn(coroutine, block)
    }
}

/**
 * A scope without a job counts as active.
 */
fun AsyncScope.isActive(): Boolean = coroutineContext[AsyncJob]?.isActive ?: true

fun AsyncScope.cancel(e: CancellationException? = null) {
    // error() throws IllegalStateException, so cancel fails on a scope that has no job.
    val job = coroutineContext[AsyncJob] ?: run {
        error("Scope cannot be cancelled because it does not have a job: $this")
    }
    job.cancel(e)
}

fun mainScope(): AsyncScope = ContextScope(SupervisorJob() + AppDispatchers.main)
