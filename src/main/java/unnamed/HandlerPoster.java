/*
 * Delivers queued events to subscribers on the looper thread behind this Handler. enqueue adds a
 * pending post under the lock and sends a message only when no drain is active. handleMessage then
 * drains the queue through the EventBus until it is empty or the time budget runs out.
 * handlerActive, guarded by this, stops enqueue from sending another message while one is pending
 * or running.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

public class HandlerPoster extends Handler implements Poster {
    public boolean handlerActive;
    public final EventBus eventBus;
    public final int maxMillisInLoop;
    public final PendingPostQueue queue;

    public HandlerPoster(EventBus eventBus, Looper looper, int maxMillisInLoop) {
        super(looper);
        this.eventBus = eventBus;
        this.maxMillisInLoop = maxMillisInLoop;
        this.queue = new PendingPostQueue();
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            // The uptime clock is used so that wall-clock changes do not affect the budget.
            long started = SystemClock.uptimeMillis();
            while (true) {
                PendingPost pendingPost = this.queue.poll();
                if (pendingPost == null) {
                    synchronized (this) {
                        // Poll again under the lock before going idle.
                        pendingPost = this.queue.poll();
                        if (pendingPost == null) {
                            this.handlerActive = false;
                            return;
                        }
                    }
                }
                this.eventBus.invokeSubscriber(pendingPost);
                // Once maxMillisInLoop has passed (for example 10 ms), the rest of the queue is
                // left to a fresh message, so the looper can handle other work. handlerActive
                // stays true, so enqueue sends no extra message.
                if (SystemClock.uptimeMillis() - started >= this.maxMillisInLoop) {
                    if (!sendMessage(obtainMessage())) {
                        throw new EventBusException("Could not send handler message");
                    }
                    this.handlerActive = true;
                    return;
                }
            }
        } catch (Throwable e) {
            // Clears the flag on failure, so the next enqueue sends a new message instead of
            // waiting on a drain that has ended.
            this.handlerActive = false;
            throw e;
        }
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        synchronized (this) {
            this.queue.enqueue(pendingPost);
            // Only the first enqueue after the queue goes idle sends a message; later posts join
            // the pending drain.
            if (!this.handlerActive) {
                this.handlerActive = true;
                if (!sendMessage(obtainMessage())) {
                    throw new EventBusException("Could not send handler message");
                }
            }
        }
    }
}
