package unnamed;

/** The SDK's build flags: debug mode follows the app's debuggable flag. */
public final class BuildConfig {

    private BuildConfig() {
    }

    public static boolean isDebugMode() {
        return SdkInitializer.isDebugMode();
    }
}
