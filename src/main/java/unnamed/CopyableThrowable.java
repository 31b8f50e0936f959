package unnamed;

import kotlinx.coroutines.ExperimentalCoroutinesApi;

import org.jetbrains.annotations.Nullable;

/**
 * An exception that can create a copy of itself.
 */
@ExperimentalCoroutinesApi
public interface CopyableThrowable<T extends Throwable & CopyableThrowable<T>> {
    /**
     *  Creates a copy of this exception, or `null` if that is not possible.
     */
    @Nullable
    T createCopy();
}
