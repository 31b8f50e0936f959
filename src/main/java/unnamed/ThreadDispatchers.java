/*
 * Returns a fresh BlockingEventLoop for the calling thread on every call; nothing is cached.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;

public final class ThreadDispatchers {

    @NotNull
    public static final EventLoop current() {
        return new BlockingEventLoop(Thread.currentThread());
    }
}
