/*
 * Interrupts the thread that created this object when the given Job starts cancelling, and lets
 * that thread detach again later. The creating thread calls installHandle, does its blocking work,
 * then calls dispose. The job side calls invoke, which calls cancel. Compare-and-set on _state
 * lets the thread be interrupted at most once, and dispose then either unregisters the handler or
 * clears that interrupt.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

public final class CancellableResumer implements Function1 {
    /**
     * Gives atomic access to _state; the name string must match the volatile int field exactly.
     */
    public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(CancellableResumer.class,
            "_state");

    /**
     * Set by installHandle; dispose skips it while it is still null.
     */
    public DisposableHandle handle;

    public final Job continuation;

    /**
     * States:
     * 0 -- working
     * 1 -- disposed
     * 2 -- interrupt pending
     * 3 -- interrupted
     */
    public volatile int _state;

    /**
     * Captured in the constructor, so the object must be built on the thread that should be
     * interrupted.
     */
    public final Thread thread;

    public CancellableResumer(@NotNull Job continuation) {
        this.continuation = continuation;
        _state = 0;
        thread = Thread.currentThread();
    }

    @Override
    public Object invoke(Object o) {
        cancel((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void installHandle() {
        // The handler runs when cancelling starts, or right away if the job is already cancelling,
        // so the state may already be 2 or 3 when this returns.
        handle = continuation.invokeOnCompletion(true, true, this);
        int state;
        do {
            state = _state;
            // State 1 here means dispose ran before installation, which is rejected.
            if (state != 0) {
                if (state != 2 && state != 3) {
                    illegalState(state);
                    throw new KotlinNothingValueException();
                }
                return; // interrupted by us
            }
        } while (!stateUpdater.compareAndSet(this, state, 0));
    }

    public void cancel(@Nullable Throwable cause) {
        int state;
        do {
            state = _state;
            if (state != 0) {
                if (state != 1 && state != 2 && state != 3) {
                    illegalState(state);
                    throw new KotlinNothingValueException();
                }
                return; // already disposed or cancelled
            }
        } while (!stateUpdater.compareAndSet(this, state, 2));
        // Only the caller that won the 0 to 2 transition gets here; while the state is 2, a
        // concurrent dispose spins until 3 is written.
        thread.interrupt(); // kick the thread
        _state = 3; // mark as interrupted
    }

    public final void dispose() {
        while (true) {
            int state = _state;
            if (state != 0) {
                if (state != 2) {
                    // State 1 means dispose was already called, so a second call throws.
                    if (state != 3) {
                        illegalState(state);
                        throw new KotlinNothingValueException();
                    }
                    // reset interruption flag
                    Thread.interrupted();
                    return;
                }
                // interrupt is in progress, wait until it is done
                continue;
            }
            // From state 0 the job never cancelled; the move to 1 makes any later cancel return at
            // once, and the handler is then unregistered.
            if (stateUpdater.compareAndSet(this, state, 1)) {
                DisposableHandle current = handle;
                if (current != null) {
                    current.dispose();
                }
                return;
            }
        }
    }

    /**
     * Always throws, so the throw after each call to it is not reached.
     */
    public final Void illegalState(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }
}
