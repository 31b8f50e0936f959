/*
 * Continuation wrapper that resumes the wrapped continuation with the coroutine's thread context
 * installed on the current thread. It restores the previous context afterwards.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ThreadContextKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextContinuation<T> extends ResumableFrame<T> {
    public ContextContinuation(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public void afterResume(@Nullable Object state) {
        Object result = ResultWrapKt.wrapResult(state, continuation);
        CoroutineContext context = continuation.getContext();
        Object countOrElement;
        // updateThreadContext returns the thread's previous state, which the finally block passes
        // back.
        countOrElement = ThreadContextKt.updateThreadContext(context, null);
        try {
            continuation.resumeWith(result);
            Unit unit = Unit.INSTANCE;
        } finally {
            // Runs in finally, so the thread's context is restored even if resumeWith throws.
            ThreadContextKt.restoreThreadContext(context, countOrElement);
        }

    }


}
