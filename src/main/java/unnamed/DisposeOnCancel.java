/*
 * Cancellation handler that releases a Disposable3 handle. When invoked as a function with the
 * cause, it calls onCancellation, which disposes the handle whatever the cause, null included, and
 * then returns Unit.
 */
package unnamed;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DisposeOnCancel extends BaseTask {
    public final Disposable3 handle;

    public DisposeOnCancel(@NotNull Disposable3 handle) {
        this.handle = handle;
    }

    @NotNull
    public String toString() {
        return "DisposeOnCancel[" + this.handle + ']';
    }

    @Override
    public void onCancellation(@Nullable Throwable cause) {
        this.handle.dispose();
    }

    @Override
    public Object invoke(Object cause) {
        // The cast throws ClassCastException when the argument is neither null nor a Throwable.
        this.onCancellation((Throwable)cause);
        return Unit.INSTANCE;
    }
}
