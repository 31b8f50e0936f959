package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** Posts to a URL through the app's Volley queue and hands on the JSON answer. */
public class VolleyClient {
    private final Context context;

    public VolleyClient(Context context) {
        this.context = context;
    }

    public void postRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        AppConfig.getRequestQueue(context).add(new JsonObjectRequest(Request.Method.POST, url, new JSONObject(), listener, errorListener));
    }
}
