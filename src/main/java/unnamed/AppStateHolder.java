package unnamed;

/** Where the app stands: whether it has started, is in front, shows the main screen and which tab. */
public final class AppStateHolder {
    public static volatile boolean hasStarted;
    public static volatile boolean active;
    public static volatile boolean isMainActivity;
    public static volatile boolean isSelectedTab;
    public static volatile boolean isDefaultTab;
    public static volatile long lastActiveTime;

    private AppStateHolder() {
    }

    /** An activity of the app came to the front. */
    public static void update() {
        active = true;
        lastActiveTime = System.currentTimeMillis();
    }

    /** The app's state is to be taken afresh. */
    public static void refresh() {
        update();
    }

    /** An activity of the app stopped. */
    public static void markStopped() {
        active = false;
    }
}
