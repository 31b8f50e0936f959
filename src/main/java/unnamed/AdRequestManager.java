package unnamed;

import android.content.Context;

import com.xiang.yun.common.base.common.ad.XYAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the requests, answers, errors and exposures of the ad slots and sends each to the app's analytics; it
 * counts the requests of each slot.
 */
public final class AdRequestManager {
    private static AdRequestManager instance;

    private final Context context;
    private final Map<String, Integer> requests = new HashMap<>();

    private AdRequestManager(Context context) {
        this.context = context;
    }

    public static synchronized AdRequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdRequestManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized int getRequestCount(String slotId) {
        Integer count = requests.get(slotId);
        return count != null ? count : 0;
    }

    public void recordRequest(XYAdRequest request, String slotId, String source, int count,
                              Map<String, Object> extras, Map<String, Object> adExtras) {
        synchronized (this) {
            requests.put(slotId, getRequestCount(slotId) + 1);
        }
        send("ad_request", slotId, source, count, extras);
    }

    public void recordResponse(XYAdRequest request, String slotId, String source, int count,
                               Map<String, Object> extras, Map<String, Object> adExtras) {
        send("ad_response", slotId, source, count, extras);
    }

    public void recordError(String slotId, String source, String message, int code, Map<String, Object> extras) {
        Map<String, Object> error = new HashMap<>();
        if (extras != null) {
            error.putAll(extras);
        }
        error.put("code", code);
        error.put("message", message);
        send("ad_error", slotId, source, 0, error);
    }

    public void recordExposure(int adType, String slotId, String source, String eventId, String param) {
        Map<String, Object> exposure = new HashMap<>();
        exposure.put("ad_type", adType);
        exposure.put("event_id", eventId);
        exposure.put("param", param);
        send("ad_exposure", slotId, source, 1, exposure);
    }

    private void send(String event, String slotId, String source, int count, Map<String, Object> extras) {
        JSONObject properties = extras != null ? new JSONObject(extras) : new JSONObject();
        try {
            properties.put("slot_id", slotId);
            properties.put("source", source);
            properties.put("count", count);
        } catch (JSONException ignored) {
        }
        TrackerFactory.getTracker(context).send(event, properties);
    }
}
