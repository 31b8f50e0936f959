/*
 * Converts between Kotlin Result values and the raw completion states used inside
 * kotlinx.coroutines, where a failure is a CompletedFailure and a success is the bare value. Stack
 * traces are rebuilt through the continuation's frame only when RECOVER_STACK_TRACES is on and
 * that continuation is a CoroutineStackFrame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.internal.recoverStackTrace
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

@Suppress("RESULT_CLASS_IN_RETURN_TYPE", "NOTHING_TO_INLINE", "UNCHECKED_CAST")
internal inline fun <T> Any?.wrapResult(uCont: Continuation<T>): Result<T> =
    if (this is CompletedFailure)
        Result.failure(
            if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame)
                recoverStackTrace(cause, uCont) else cause
        )
    else {
        // Any state that is not a CompletedFailure, null included, is cast unchecked and taken as
        // the value.
        Result.success(this as T)
    }

internal fun <T> Result<T>.toCompletionState(caller: CancellableContinuation<*>): Any? {
    val exception = exceptionOrNull()
    return if (exception != null)
        CompletedFailure(
            if (RECOVER_STACK_TRACES && caller is CoroutineStackFrame)
                recoverStackTrace(exception, caller) else exception
        )
    else getOrNull()
}

/**
 * No stack-trace recovery happens here; if a handler is given, a success is stored together with
 * that handler in CompletedWithCancellation.
 */
internal fun <T> Result<T>.onCompletion(onCancellation: ((Throwable) -> Unit)? = null): Any? {
    val exception = exceptionOrNull()
    return if (exception != null)
        CompletedFailure(exception)
    else if (onCancellation != null) CompletedWithCancellation(getOrNull(), onCancellation) else getOrNull()
}
