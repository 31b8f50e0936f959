package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Tells the app's analytics which version of an ad network's SDK the app runs and when it was set up. */
public final class SdkTracker {
    private static final SdkTracker INSTANCE = new SdkTracker();

    private String version;

    private SdkTracker() {
    }

    public static SdkTracker getInstance() {
        return INSTANCE;
    }

    public void trackVersion(String sdkVersion) {
        version = sdkVersion;
    }

    public void trackInit(String sdkVersion) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("sdk_version", sdkVersion != null ? sdkVersion : version);
            properties.put("init_time", System.currentTimeMillis());
        } catch (JSONException ignored) {
        }
        TrackerFactory.getTracker(SdkInitializer.getAppContext()).send("ad_sdk_init", properties);
    }
}
