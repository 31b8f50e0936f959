/*
 * Runs block in a ScopedContinuation built from the caller's continuation and context; whatever
 * runInScope returns, a result or the suspended marker, becomes this call's outcome.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public suspend fun <R> runScoped(block: suspend AsyncScope.() -> R): R {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val scope = ScopedContinuation(uCont.context, uCont)
        scope.runInScope(scope, block)
    }
}
