package unnamed;

/** Runs the SDK's handling of each config as it is registered (on the main thread). */
public final class AdInitializer {
    private static final AdInitializer INSTANCE = new AdInitializer();

    private AdInitializer() {
    }

    public static AdInitializer getInstance() {
        return INSTANCE;
    }

    public void register(AdConfigHandler handler) {
        MainThreadExecutor.execute(handler);
    }
}
