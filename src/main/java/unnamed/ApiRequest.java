/*
 * Sends POST requests to endpoints whose paths are decoded constants, each signed against this
 * class's base URL first. Each public method builds a JSON body and gives the URL, body, method
 * and listeners to an EncryptedJsonRequester builder, then calls send. Results reach the caller
 * only through the listeners passed in. buildSignedUrl combines getBaseUrl with the network mode
 * tag from UrlHelper, so a change to getBaseUrl moves every request to the new host.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends BaseRequest {

    /**
     * The context given here is the inherited context field that every request method later hands
     * to the requester builder.
     */
    public ApiRequest(Context context) {
        super(context);
    }

    /**
     * Posts a body that holds only the package name, under a decoded key.
     */
    public void requestWithParam(String packageName, Response.Listener<JSONObject> success,
                                 Response.ErrorListener error) {

        String url = buildSignedUrl(StringDecoder.decode(""));
        JSONObject json = new JSONObject();
        // If put throws, the stack trace is printed and the request is still sent with whatever
        // the body holds by then.
        try {
            json.put(StringDecoder.decode(""), packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The cast needs build to return an EncryptedJsonRequester; any other type would throw
        // ClassCastException here.
        EncryptedJsonRequester requester = (EncryptedJsonRequester) EncryptedJsonRequester.newBuilder(context)
                .url(url).json(json).mode(Request.Method.POST)
                .success(success).error(error)
                .build();

        requester.send();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Posts an empty JSON object and adapts the JSON reply for a String listener: toString turns
     * the response into its JSON text before success sees it.
     */
    public void requestAsString(Response.Listener<String> success, Response.ErrorListener error) {
        String url = buildSignedUrl(StringDecoder.decode(""));
        ((EncryptedJsonRequester) EncryptedJsonRequester.newBuilder(context)
                .url(url).json(new JSONObject())
                .success((JSONObject response) -> {
                    success.onResponse(response.toString());
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                })
                .error(error)
                .mode(Request.Method.POST)
                .build()).send();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Posts the package name like requestWithParam, plus an optional list of strings.
     */
    public void requestWithList(String packageName, List<String> list, Response.Listener<JSONObject> success,
                                Response.ErrorListener error) {
        String url = buildSignedUrl(StringDecoder.decode(""));

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), packageName);
            // The list is added as a JSON array under a second decoded key only when it is
            // non-null and non-empty, so an empty list sends the package name alone.
            if (list != null && list.size() > 0) {
                json.put(StringDecoder.decode(""), new JSONArray(list));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EncryptedJsonRequester requester = (EncryptedJsonRequester) EncryptedJsonRequester.newBuilder(context)
                .url(url).json(json).mode(Request.Method.POST)
                .success(success).error(error)
                .build();

        requester.send();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getBaseUrl() {
        // Every request path in this class is signed relative to this decoded value.
        String baseUrl = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return baseUrl;
    }

    @Override
    public String buildSignedUrl(String url) {
        // UrlHelper.buildSign takes the network mode tag, the base URL and the path, in that
        // order; its output is the URL that is actually requested.
        String signedUrl = UrlHelper.buildSign(UrlHelper.getNetModeTag(), getBaseUrl(), url);
        for (int i = 0; i < 10; i++) {}
        return signedUrl;
    }

}
