/*
 * A CommandStateFlow that can be fused with a coroutine context, a buffer capacity and an overflow
 * policy into a new CommandStateFlow. Defaults supplies the default-argument form for callers that
 * leave parameters out.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.channels.BufferOverflow;

import org.jetbrains.annotations.NotNull;

@InternalCoroutinesApi
public interface FuseCapable<T> extends CommandStateFlow<T> {
    @NotNull
    CommandStateFlow<T> fuse(@NotNull CoroutineContext coroutineContext, int capacity, @NotNull BufferOverflow bufferOverflow);

    public static final class Defaults {
        /**
         * Each set bit of defaultMask replaces one argument: 1 gives an empty context, 2 gives
         * capacity -3, and 4 gives SUSPEND; e.g. mask 6 keeps the caller's context. A non-null obj
         * marks a super call, which is rejected.
         */
        public static CommandStateFlow fuse$default(FuseCapable fuseCapable, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow, int defaultMask, Object obj) {
            if (obj == null) {
                if ((defaultMask & 1) != 0) {
                    coroutineContext = EmptyCoroutineContext.INSTANCE;
                }
                if ((defaultMask & 2) != 0) {
                    capacity = -3;
                }
                if ((defaultMask & 4) != 0) {
                    bufferOverflow = BufferOverflow.SUSPEND;
                }
                return fuseCapable.fuse(coroutineContext, capacity, bufferOverflow);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
        }
    }
}
