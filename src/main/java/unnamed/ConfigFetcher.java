package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK's remote settings: reads them for the device, and reports an ad's code with its value. */
public class ConfigFetcher {
    public static final String SETTINGS_PATH = "sdk-api/api/settings";
    public static final String AD_EVENT_PATH = "sdk-api/api/ad-event";

    private final Context context;

    public ConfigFetcher(Context context) {
        this.context = context;
    }

    /** Reports the ad {@code code} with its value (its price). */
    public void fetch(int code, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("code", code);
            body.put("value", value);
            body.put("deviceId", SdkInitializer.getDeviceId(context));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SdkRequests.post(AD_EVENT_PATH, body, null, null);
    }

    public void requestRemote(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        SdkRequests.post(SETTINGS_PATH, ReportParamsBuilder.buildParams(context), listener, errorListener);
    }
}
