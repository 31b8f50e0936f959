package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Hands out the tracker the ad statistics go to (the app's analytics). */
public final class TrackerFactory {
    private static final Tracker TRACKER = SdkInitializer::sendEvent;

    private TrackerFactory() {
    }

    public static Tracker getTracker(Context context) {
        return TRACKER;
    }

    /** Sends one event with its properties. */
    public interface Tracker {
        void send(String event, JSONObject properties);
    }
}
