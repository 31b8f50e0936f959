package unnamed;

/**
 * AppStartController's round: when its timer ends, the best kept ad of each position type is picked from the
 * pools off the main thread and handed to the controller, and the timer starts again while the stats are wanted.
 */
public final class MainHandler {
    private final AppStartController controller;

    public MainHandler(AppStartController controller) {
        this.controller = controller;
    }

    public void onTimeout() {
        new Thread(() -> {
            new AdSelector(controller).loadAds();
            MainThreadExecutor.execute(controller::startIfAvailable);
        }, "ad-stats").start();
    }
}
