/*
 * Completion node on a BaseEventSource job that forwards the completion cause, a Throwable or
 * null, to a stored handler.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InvokeOnCompletion extends BaseNode<BaseEventSource> {
    public final Function1<Throwable, Unit> handler;

    public InvokeOnCompletion(@NotNull BaseEventSource job, @NotNull Function1<? super Throwable, Unit> handler) {
        super(job);
        // The unchecked cast narrows the wildcard type so the handler can be stored and called
        // with a Throwable.
        this.handler = (Function1<Throwable, Unit>) handler;
    }

    @Override
    public Object invoke(Object object) {
        // The argument is cast to Throwable, so callers must pass a Throwable or null.
        this.onCompletion((Throwable) object);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "InvokeOnCompletion[" + DebugHelper.className(this) + '@' + DebugHelper.identityHex(this) + ']';
    }

    @Override
    public void onCompletion(@Nullable Throwable cause) {
        this.handler.invoke(cause);
    }
}
