package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the end of a reward video to the SDK's events: whether the phone was shaken while it played (the slot
 * keeps it), and the flags of the show; a callback hears it was sent.
 */
public class AdLauncher {
    private final Context context;

    public AdLauncher(Context context) {
        this.context = context;
    }

    public void launch(boolean clicked, String source, boolean skipped, boolean shaken, boolean downloaded,
                       boolean finished, String extra, Runnable onDone) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("clicked", clicked);
            properties.put("source", source != null ? source : "");
            properties.put("skipped", skipped);
            properties.put("shaken", shaken);
            properties.put("downloaded", downloaded);
            properties.put("finished", finished);
            properties.put("extra", extra != null ? extra : "");
        } catch (JSONException ignored) {
        }
        SdkInitializer.sendEvent("reward_video_end", properties);
        if (onDone != null) {
            onDone.run();
        }
    }
}
