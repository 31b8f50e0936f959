/*
 * Turns a suspending lambda into a kotlinx Flow. Collecting the flow calls that lambda with the
 * collector and the caller's continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.AbstractFlow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlinx.coroutines.flow.FlowCollector;

public final class BlockFlow<T> extends AbstractFlow<T> {

    public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

    public BlockFlow(@NotNull Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
        // The cast goes through the raw type to drop the wildcard bounds, so the stored function
        // can be invoked with exact argument types.
        this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) block;
    }

    @Nullable
    @Override
    public Object collectSafely(@NotNull FlowCollector<? super T> emitter,
    @NotNull Continuation<? super Unit> continuation) {
        Object result = block.invoke(emitter, continuation);
        // The suspension marker is passed back unchanged so the caller suspends. Any other result
        // becomes Unit, which signals that collection finished.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

}
