/*
 * A Runnable that takes the tracker's lock and passes the result task's value to the tracker's
 * listener through onSuccess; it does nothing when no listener is set.
 */
package unnamed;

public final class SuccessNotifier implements Runnable {
    public final RequestTracker holder;
    public final ResultTask result;

    public SuccessNotifier(RequestTracker holder, ResultTask result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (RequestTracker.getLock(this.holder)) {
            if (RequestTracker.getListener(this.holder) != null) {
                RequestTracker.getListener(this.holder).onSuccess(this.result.getResult());
            }

        }
    }
}
