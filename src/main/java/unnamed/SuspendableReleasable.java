/*
 * Declares a release call and a Kotlin-style suspending execute that takes a Continuation and
 * returns a nullable Object.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuspendableReleasable {
    public void release();
    public @Nullable Object executeSuspend(@NotNull Continuation<? super Unit> continuation);
}
