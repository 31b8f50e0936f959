package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ThreadDispatchers {

    @NotNull
    public static final ThreadDispatcher current() {
        return new ThreadDispatcherImpl(Thread.currentThread());
    }
}
