/*
 * Adapts a cancellation callback so that, when invoked with any cause, it calls remove on the
 * wrapped BaseCallback.
 */
package unnamed;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoveOnCancel extends BaseHost {

    public final BaseCallback job;

    public RemoveOnCancel(@NotNull BaseCallback callback) {
        this.job = callback;
    }

    @Override
    public Object invoke(Object throwable) {
        // The argument must be a Throwable or null, or the cast throws ClassCastException; the
        // Kotlin-style call returns Unit.
        invoke2((Throwable) throwable);
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    public String toString() {
        return "RemoveOnCancel[" + job + "]";
    }

    @Override
    public void invoke2(@Nullable Throwable cause) {
        // The cause is ignored; every invocation removes the wrapped job.
        job.remove();
    }
}
