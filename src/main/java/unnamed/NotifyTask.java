/*
 * Runnable that holds the owner RequestManager's lock while it checks for a pending object and
 * flushes it, so the check and the flush happen together.
 */
package unnamed;

public final class NotifyTask implements Runnable {
    public final RequestManager owner;

    public NotifyTask(RequestManager manager) {
        this.owner = manager;
    }

    @Override
    public final void run() {
        synchronized (RequestManager.getLock(this.owner)) {
            if (RequestManager.getPending(this.owner) != null) {
                RequestManager.getPending(this.owner).flush();
            }
        }
    }
}
