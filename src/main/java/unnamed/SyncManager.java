package unnamed;

/** Once a user is signed in, sends the SDK's events that waited for one. */
public final class SyncManager {
    private static final SyncManager INSTANCE = new SyncManager();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        EventBridge.getInstance(SdkInitializer.getAppContext()).flush();
    }
}
