package unnamed;

import android.content.Context;

/** Keeps how the app was launched, as the user's launch profile names it. */
public final class LaunchTracker {
    private static final LaunchTracker INSTANCE = new LaunchTracker();

    public static LaunchTracker getInstance() {
        return INSTANCE;
    }

    public void recordSource(String launchType) {
        if (launchType != null) {
            SdkInitializer.getAppContext().getSharedPreferences("sdk_launch", Context.MODE_PRIVATE)
                    .edit().putString("source", launchType).apply();
        }
    }
}
