/*
 * Shared collector whose emit discards each value and returns Unit.INSTANCE at once, never
 * suspending.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A singleton collector that ignores every emitted value.
 */
public final class NoopCollector implements CoroutineContinuation<Object> {
    /**
     * Stateless, so one shared instance serves every collection.
     */
    public static final NoopCollector INSTANCE = new NoopCollector();

    @Override
    @Nullable
    public Object emit(@Nullable Object value, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
