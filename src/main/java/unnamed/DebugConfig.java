package unnamed;

/** Whether the SDK's debug traces are on: they follow the app's debuggable flag. */
public final class DebugConfig {

    private DebugConfig() {
    }

    public static boolean isEnabled() {
        return SdkInitializer.isDebugMode();
    }

    public static boolean isDebug() {
        return isEnabled();
    }
}
