/*
 * Sends POST requests for seat booking, rating and several lookups; it builds each request body as
 * a JSON object and hands it to EncryptedJsonRequester together with the caller's Volley
 * listeners. Every request method takes the same route: it resolves its endpoint by passing one of
 * the path constants to the inherited buildUrl, then fills the parameters, builds a requester from
 * the inherited context, casts it and executes it. Results and failures reach the caller only
 * through the supplied listeners. The two overrides give BaseRequest the base address and the
 * device-info string.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient extends BaseRequest {

    /**
     * Each path is decoded once at class initialization. Within this class, each one is used by
     * exactly one request method.
     */
    public static final String searchPath = StringDecoder.decode("");
    public static final String bookingPath = StringDecoder.decode("");
    public static final String listPath = StringDecoder.decode("");
    public static final String detailPath = StringDecoder.decode("");
    public static final String ratingPath = StringDecoder.decode("");
    public static final String defaultPath = StringDecoder.decode("");
    public static final String codePath = StringDecoder.decode("");

    /**
     * The context is stored by BaseRequest, and every request method reads that inherited context
     * field when it creates its requester.
     */
    public ApiClient(Context appContext) {
        super(appContext);
    }

    public void fetchByKeyword(
            String keywords,
            Response.Listener<JSONObject> callback,
            Response.ErrorListener fallbackError) {

        String url = buildUrl(searchPath);

        // The body stays null when keywords is null or empty, so this request may carry no JSON
        // object at all. This differs from fetchDefault, which always sends an empty object.
        JSONObject params = null;
        if (!TextUtils.isEmpty(keywords)) {
            params = new JSONObject();
            try {
                // JSONException is swallowed here and in the methods below. A failed put leaves
                // the body with only the keys added before it, and the request is still sent.
                params.put(StringDecoder.decode(""), keywords);
            } catch (JSONException ignored) {
            }
        }

        ((EncryptedJsonRequester) EncryptedJsonRequester.newBuilder(context)
                .setPath(url)
                .setBody(params)
                .setListener(callback)
                .setErrorListener(fallbackError)
                .setMode(Request.Method.POST)
                .build())
                .execute();
        // Never true at runtime.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void fetchDefault(
            Response.Listener<JSONObject> callback,
            Response.ErrorListener fallbackError) {

        String url = buildUrl(defaultPath);

        // The body is always an empty object, never null.
        JSONObject params = new JSONObject();

        ((EncryptedJsonRequester) EncryptedJsonRequester.newBuilder(context)
                .setPath(url)
                .setBody(params)
                .setListener(callback)
                .setErrorListener(fallbackError)
                .setMode(Request.Method.POST)
                .build())
                .execute();
        // Never true at runtime.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void fetchByFilter(
            String filterType,
            Response.Listener<JSONObject> callback,
            Response.ErrorListener fallbackError) {

        String url = buildUrl(listPath);

        // This works like fetchByKeyword: a null or empty filterType produces a null body instead
        // of an empty object.
        JSONObject params = null;
        if (!TextUtils.isEmpty(filterType)) {
            params = new JSONObject();
            try {
                params.put(StringDecoder.decode(""), filterType);
            } catch (JSONException ignored) {
            }
        }

        ((EncryptedJsonRequester) EncryptedJsonRequester.newBuilder(context)
                .setPath(url)
                .setBody(params)
                .setListener(callback)
                .setErrorListener(fallbackError)
                .setMode(Request.Method.POST)
                .build())
                .execute();
        // Never true at runtime.
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void bookSeats(
            String screeningId,
            String seatStatus,
            int rowNum,
            int seatNum,
            Response.Listener<JSONObject> callback,
            Response.ErrorListener fallbackError) {

        String url = buildUrl(bookingPath);

        // The body always contains the status, row and seat keys. The screening key is added only
        // when screeningId is non-empty. For example, screeningId "" with row 3 and seat 7 gives
        // three keys.
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(screeningId)) {
                params.put(StringDecoder.decode(""), screeningId);
            }
            // org.json removes a key when it is given a null value, so a null seatStatus drops
            // this key instead of sending a null.
            params.put(StringDecoder.decode(""), seatStatus);
            params.put(StringDecoder.decode(""), rowNum);
            params.put(StringDecoder.decode(""), seatNum);
        } catch (JSONException ignored) {
        }

        ((EncryptedJsonRequester) EncryptedJsonRequester.newBuilder(context)
                .setPath(url)
                .setBody(params)
                .setListener(callback)
                .setErrorListener(fallbackError)
                .setMode(Request.Method.POST)
                .build())
                .execute();
        // Never true at runtime.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getBaseUrl() {
        // The base address is fetched on every call; nothing is cached in this class.
        String baseUrl = DeviceInfoHelper.getNetModeValue();
        // Never true at runtime.
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return baseUrl;
    }

    public void fetchByName(
            String theaterName,
            Response.Listener<JSONObject> callback,
            Response.ErrorListener fallbackError) {

        String url = buildUrl(detailPath);

        // A null or empty theaterName leaves an empty object, not a null body, so this endpoint
        // always receives JSON.
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(theaterName)) {
                params.put(StringDecoder.decode(""), theaterName);
            }
        } catch (JSONException ignored) {
        }

        ((EncryptedJsonRequester) EncryptedJsonRequester.newBuilder(context)
                .setPath(url)
                .setBody(params)
                .setListener(callback)
                .setErrorListener(fallbackError)
                .setMode(Request.Method.POST)
                .build())
                .execute();
        // Never true at runtime.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getDeviceInfo() {
        // A constant decoded on every call, so each call returns the same value.
        String info = StringDecoder.decode("");
        // Never true at runtime.
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return info;
    }

    public void rateItem(
            String itemId,
            String comment,
            int rateValue,
            Response.Listener<JSONObject> callback,
            Response.ErrorListener fallbackError) {

        String url = buildUrl(ratingPath);

        // The optional id is guarded like screeningId in bookSeats. The comment, the rating value
        // and a fixed integer 1 are always put.
        JSONObject params = new JSONObject();
        try {
            if (!TextUtils.isEmpty(itemId)) {
                params.put(StringDecoder.decode(""), itemId);
            }
            // A null comment removes this key rather than storing JSON null, which follows from
            // how org.json handles put with a null value.
            params.put(StringDecoder.decode(""), comment);
            params.put(StringDecoder.decode(""), rateValue);
            params.put(StringDecoder.decode(""), 1);
        } catch (JSONException ignored) {
        }

        ((EncryptedJsonRequester) EncryptedJsonRequester.newBuilder(context)
                .setPath(url)
                .setBody(params)
                .setListener(callback)
                .setErrorListener(fallbackError)
                .setMode(Request.Method.POST)
                .build())
                .execute();
        // Never true at runtime.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void fetchByCode(
            String theaterCode,
            Response.Listener<JSONObject> callback,
            Response.ErrorListener fallbackError) {

        String url = buildUrl(codePath);

        JSONObject params = new JSONObject();
        try {
            // Unlike the other lookups, this method puts theaterCode without an emptiness check.
            // An empty string is sent as is, while null leaves the object empty, because org.json
            // drops keys whose value is null.
            params.put(StringDecoder.decode(""), theaterCode);
        } catch (JSONException ignored) {
        }

        ((EncryptedJsonRequester) EncryptedJsonRequester.newBuilder(context)
                .setPath(url)
                .setBody(params)
                .setListener(callback)
                .setErrorListener(fallbackError)
                .setMode(Request.Method.POST)
                .build())
                .execute();
        // Never true at runtime.
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
