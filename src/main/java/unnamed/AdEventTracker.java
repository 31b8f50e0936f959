package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts the shows and completed videos of the ads of the app and sends each to the app's analytics (the
 * loaders call the same events under several names).
 */
public final class AdEventTracker {
    private static AdEventTracker instance;

    private final Context context;
    private int shows;
    private int completes;

    private AdEventTracker(Context context) {
        this.context = context;
    }

    public static synchronized AdEventTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AdEventTracker(context != null ? context.getApplicationContext() : null);
        }
        return instance;
    }

    public synchronized void trackShow(String label) {
        shows++;
        send("ad_show", label, shows);
    }

    public void track(String label) {
        trackShow(label);
    }

    public void recordShow(String label) {
        trackShow(label);
    }

    public synchronized void trackComplete() {
        completes++;
        send("ad_video_complete", null, completes);
    }

    public void trackVideoComplete() {
        trackComplete();
    }

    public void recordVideoComplete() {
        trackComplete();
    }

    public synchronized int getShows() {
        return shows;
    }

    private void send(String event, String label, int count) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("label", label != null ? label : "");
            properties.put("count", count);
        } catch (JSONException ignored) {
        }
        TrackerFactory.getTracker(context).send(event, properties);
    }
}
