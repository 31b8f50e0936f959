/*
 * Wraps another IntegerFlow so it can also be used as a CommandStateFlow and FuseCapable.
 * Collection goes straight to the delegate, while fusing builds a new flow through
 * CounterUtils.fuseFlow.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.channels.BufferOverflow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FlowWrapper<T> implements IntegerFlow<T>, CommandStateFlow, FuseCapable<T> {
    public final IntegerFlow<? extends T> delegate;

    public FlowWrapper(@NotNull IntegerFlow<? extends T> delegate) {
        this.delegate = delegate;
    }

    @Override
    @NotNull
    public CommandStateFlow<T> fuse(@NotNull CoroutineContext context, int capacity, @NotNull BufferOverflow onBufferOverflow) {
        // Fusing wraps this wrapper, not the delegate, with the given context, capacity and
        // overflow policy.
        return CounterUtils.fuseFlow(this, context, capacity, onBufferOverflow);
    }

    @Override
    @InternalCoroutinesApi
    @Nullable
    public Object collect(@NotNull CoroutineContinuation collector, @NotNull Continuation continuation) {
        return this.delegate.collect(collector, continuation);
    }
}
