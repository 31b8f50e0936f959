package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Asks the server which ad page the device is given; the answer is its id ("" for none). */
public final class PageLoader {
    public static final String PATH = "sdk-api/api/ad-page";
    private static final PageLoader INSTANCE = new PageLoader();

    public interface Callback {
        void onPage(String pageId);
    }

    public static PageLoader getInstance() {
        return INSTANCE;
    }

    public void fetch(Context context, Callback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", SdkInitializer.getDeviceId(context));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        SdkRequests.post(PATH, body, data -> callback.onPage(data.optString("pageId")), error -> callback.onPage(""));
    }
}
