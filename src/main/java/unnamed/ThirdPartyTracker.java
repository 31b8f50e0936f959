package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Forwards chosen ad events to the third-party statistics (here: the app's analytics too). */
public final class ThirdPartyTracker {
    private static final ThirdPartyTracker INSTANCE = new ThirdPartyTracker();

    private ThirdPartyTracker() {
    }

    public static ThirdPartyTracker getInstance() {
        return INSTANCE;
    }

    public void track(Context context, String event, JSONObject properties) {
        SdkInitializer.sendEvent(event, properties);
    }
}
