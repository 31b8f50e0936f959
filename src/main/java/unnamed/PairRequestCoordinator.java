/*
 * Runs two child requests so that the secondary starts only after the primary reports failure, and
 * reports the pair's combined status to an optional parent coordinator. setRequests must run
 * before begin or clear, because both call methods on the children directly. Every state read and
 * write goes through the lock object passed to the constructor, and two RequestState fields track
 * each child separately. The child callbacks 夺眄鉠灉氒槈 and 奰簇浉尞鱾姪 update those states. The permission
 * checks 鹲匍浼痯氜鄕, 薳噀嶺锿溳顔慢 and 蟅酚楽幙認灲鑈経氛鎬醌 combine the parent's answer with matchesPairRequest.
 */
package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestCoordinator;

/**
 * A coordinator that attempts to fall back to a secondary request if a primary request fails.
 */
public final class PairRequestCoordinator implements RequestCoordinator, Request2 {
    /**
     * 请求锁
     */
    public final Object lock;

    /**
     * 父管理器，可能为空
     */
    @Nullable
    public final RequestCoordinator parent;

    /**
     * Volatile because setRequests writes both children outside the lock; both stay null until it
     * is called.
     */
    public volatile Request2 primaryRequest;
    public volatile Request2 secondaryRequest;

    /**
     * 主请求的状态
     */
    @GuardedBy("requestLock")
    public RequestState primaryState;

    /**
     * 备份请求的状态
     */
    @GuardedBy("requestLock")
    public RequestState secondaryState;

    public PairRequestCoordinator(Object requestLock, @Nullable RequestCoordinator parent) {
        // Both children start as CLEARED, so isCancelled is true and isRunning is false until
        // begin runs.
        primaryState = secondaryState = RequestState.CLEARED;
        lock = requestLock;
        this.parent = parent;
    }

    @Override
    public void clear() {
        synchronized (lock) {
            primaryState = RequestState.CLEARED;
            // The primary is always cleared, but the secondary is only cleared if its state shows
            // it left CLEARED, for example after being started by a primary failure.
            primaryRequest.clear();
            if (secondaryState != RequestState.CLEARED) {
                secondaryState = RequestState.CLEARED;
                secondaryRequest.clear();
            }
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            return (primaryState == RequestState.RUNNING
                    || secondaryState == RequestState.RUNNING);
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // Only running children are paused and marked PAUSED; a later begin sees a non-RUNNING
            // primary and begins it again.
            if (primaryState == RequestState.RUNNING) {
                primaryState = RequestState.PAUSED;
                primaryRequest.pause();
            }
            if (secondaryState == RequestState.RUNNING) {
                secondaryState = RequestState.PAUSED;
                secondaryRequest.pause();
            }
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (lock) {
            // True if an ancestor already has a resource or either child has reached SUCCESS.
            return isParentAnyResourceSet() || isComplete();
        }
    }

    @GuardedBy("requestLock")
    public final boolean isParentAnyResourceSet() {
        return parent != null && parent.isAnyResourceSet();
    }

    @Override
    public void 夺眄鉠灉氒槈(Request2 request) {
        synchronized (lock) {
            // The reporting child is identified with equals; a request matching neither child
            // changes no state, but the parent is still told, with this coordinator passed as the
            // request.
            if (request.equals(primaryRequest)) {
                primaryState = RequestState.SUCCESS;
            } else if (request.equals(secondaryRequest)) {
                secondaryState = RequestState.SUCCESS;
            }
            if (parent != null) {
                parent.夺眄鉠灉氒槈(PairRequestCoordinator.this);
            }
        }
    }

    @Override
    public void 奰簇浉尞鱾姪(Request2 request) {
        synchronized (lock) {
            // A secondary failure is final: it is recorded and forwarded to the parent as a
            // failure of this coordinator.
            if (request.equals(secondaryRequest)) {
                secondaryState = RequestState.FAILED;
                if (parent != null) {
                    parent.奰簇浉尞鱾姪(PairRequestCoordinator.this);
                }
                return;
            }
            // Any other request counts as the primary, and the parent is not told. The secondary
            // is begun only if it is not already RUNNING, so repeated primary failures do not
            // restart it.
            primaryState = RequestState.FAILED;
            if (secondaryState != RequestState.RUNNING) {
                secondaryState = RequestState.RUNNING;
                secondaryRequest.begin();
            }
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return primaryState == RequestState.SUCCESS || secondaryState == RequestState.SUCCESS;
        }
    }

    @GuardedBy("requestLock")
    public final boolean matchesPairRequest(Request2 request) {
        // Since && binds tighter than ||, the primary always matches, while the secondary matches
        // only once the primary is FAILED; for example, with the primary RUNNING, the secondary is
        // refused.
        return (request.equals(primaryRequest) || primaryState == RequestState.FAILED
                && request.equals(secondaryRequest));
    }

    @GuardedBy("requestLock")
    public final boolean parentCanSetImage() {
        // With no parent there is no restriction from above.
        return parent == null || parent.鹲匍浼痯氜鄕(this);
    }

    @Override
    public boolean isCancelled() {
        synchronized (lock) {
            // True only when both children are CLEARED, which includes the state right after
            // construction.
            return primaryState == RequestState.CLEARED && secondaryState == RequestState.CLEARED;
        }
    }

    public void setRequests(Request2 primary, Request2 secondary) {
        this.primaryRequest = primary;
        this.secondaryRequest = secondary;
    }

    @Override
    public boolean 鹲匍浼痯氜鄕(Request2 request) {
        synchronized (lock) {
            // Allowed only if the parent, when present, allows this coordinator and the request is
            // the currently eligible child.
            return parentCanSetImage() && matchesPairRequest(request);
        }
    }

    @Override
    public boolean 薳噀嶺锿溳顔慢(Request2 request) {
        synchronized (lock) {
            return parentCanNotifyStatusChanged() && matchesPairRequest(request);
        }
    }

    @Override
    public void begin() {
        synchronized (lock) {
            // Calling this while the primary is running does nothing; only the primary is begun
            // here, and the secondary waits for a primary failure.
            if (primaryState != RequestState.RUNNING) {
                primaryState = RequestState.RUNNING;
                primaryRequest.begin();
            }
        }
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyStatusChanged() {
        return parent == null || parent.薳噀嶺锿溳顔慢(this);
    }

    @Override
    public boolean isEquivalentTo(Request2 other) {
        // Runs without the lock; two coordinators are equivalent only if both their primaries and
        // their secondaries are equivalent.
        if (!(other instanceof PairRequestCoordinator)) {
            return false;
        }
        PairRequestCoordinator that = (PairRequestCoordinator) other;
        return primaryRequest.isEquivalentTo(that.primaryRequest)
                && secondaryRequest.isEquivalentTo(that.secondaryRequest);
    }

    @Override
    public boolean 蟅酚楽幙認灲鑈経氛鎬醌(Request2 request) {
        synchronized (lock) {
            return parentCanNotifyCompleted() && matchesPairRequest(request);
        }
    }

    @GuardedBy("requestLock")
    public final boolean parentCanNotifyCompleted() {
        return parent == null || parent.蟅酚楽幙認灲鑈経氛鎬醌(this);
    }
}
