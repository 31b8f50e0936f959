package unnamed;

import org.json.JSONObject;

/** The SDK's reports of plain JSON fields to a path of the app's host; their answers aren't read. */
public final class ApiClient2 {
    private static final ApiClient2 INSTANCE = new ApiClient2();

    public static ApiClient2 getInstance() {
        return INSTANCE;
    }

    public void post(String path, JSONObject data) {
        SdkRequests.post(path, data, null, null);
    }
}
