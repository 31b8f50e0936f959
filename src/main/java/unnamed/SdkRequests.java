package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

/** Sends the SDK's JSON requests through HttpClient and hands the answer's data to Volley-style listeners. */
final class SdkRequests {
    private SdkRequests() {
    }

    static void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonBuilder request = HttpClient.post(ReportParamsBuilder.withHost(path));
        for (java.util.Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String key = keys.next();
            request.put(key, body.opt(key));
        }
        request.execute(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (listener != null) {
                    listener.onResponse(data == null ? new JSONObject() : data);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(new VolleyError(code + ": " + msg));
                }
            }
        });
    }
}
