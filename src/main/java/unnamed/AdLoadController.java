package unnamed;

/**
 * The strategy of a waterfall of bidding loaders: it loads when it has loaders; when its wait is over, or a loaded
 * ad is ready, the waterfall picks the best ad it has; when all failed, the waterfall reports the failure.
 */
public abstract class AdLoadController implements AdStateListener {
    public final AdWaterfallManager host;

    public AdLoadController(AdWaterfallManager host) {
        this.host = host;
    }

    @Override
    public boolean shouldLoad() {
        return !host.isEmpty();
    }

    @Override
    public Runnable createInitTask() {
        return () -> {
            host.isShowing = true;
            host.scheduleShow();
        };
    }

    @Override
    public void onStart() {
        host.scheduleShow();
    }

    @Override
    public void onLoaderFinished() {
        host.onLoadFailed();
    }

    @Override
    public void tryFinish() {
        host.scheduleRetry();
    }
}
