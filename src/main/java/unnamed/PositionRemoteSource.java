package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Map;

/**
 * Asks the app's server for the ad configs: a position's config, the product-to-position mapping, the
 * high-price pools and the positions to preload. The server answers {code, msg, data}; the listeners get the
 * data, a non-zero code ends as a {@link StarbabaServerError}. The paths are hidden, so each request says
 * the type it reads (header X-Response-Type) and carries the position it is about.
 */
public class PositionRemoteSource {
    public static final String TYPE_POSITION = "PositionConfigBean";
    public static final String TYPE_MAPPING = "List<AdProdID2PosAdIDBean>";
    public static final String TYPE_POOLS = "HighEcpmPositionConfigBean";
    public static final String TYPE_PRELOAD = "PreLoadBean";
    public static final String TYPE_AD_CONFIG = "AdConfigResponse";
    public static final String TYPE_STRATEGY = "BannerConfig";
    private static final int TIMEOUT_MS = 10 * 1000;
    private final Context context;

    public PositionRemoteSource(Context context) {
        this.context = context.getApplicationContext();
    }

    public void loadPosition(AdSlot4 slot, Response.Listener<PositionConfigBean> listener,
                             Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("positionId", slot.getLabel());
            body.put("productId", slot.getName());
            if (slot.getExtras() != null) {
                body.put("prices", new JSONObject(slot.getExtras()));
            }
        } catch (JSONException ignored) {
        }
        send(TYPE_POSITION, body, data -> listener.onResponse(
                JSON.parseObject(data.toString(), PositionConfigBean.class)), errorListener);
    }

    public void loadProdIdMapping(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(TYPE_MAPPING, new JSONObject(), listener, errorListener);
    }

    public void loadHighEcpm(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(TYPE_POOLS, new JSONObject(), listener, errorListener);
    }

    /** A request of the given type with the given fields (the engine's other requests to the server). */
    public void request(String type, JSONObject body, Response.Listener<JSONObject> listener,
                        Response.ErrorListener errorListener) {
        send(type, body, listener, errorListener);
    }

    /** The app's ad config: its networks and their keys, the engine's switches. */
    public void loadAdConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(TYPE_AD_CONFIG, new JSONObject(), listener, errorListener);
    }

    /** The ad-source strategy groups. */
    public void loadStrategy(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(TYPE_STRATEGY, new JSONObject(), listener, errorListener);
    }

    public void loadPreLoad(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        send(TYPE_PRELOAD, new JSONObject(), listener, errorListener);
    }

    private void send(String type, JSONObject body, Response.Listener<JSONObject> listener,
                      Response.ErrorListener errorListener) {
        String url = RouterServiceManager.getInstance().getService().getProdHost() + StringDecoder.decode("");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, response -> {
            int code = response.optInt("code", -1);
            if (code != HttpClient.CODE_OK) {
                errorListener.onErrorResponse(new StarbabaServerError(code, response.optString("msg")));
                return;
            }
            Object data = response.opt("data");
            JSONObject wrapped = data instanceof JSONObject ? (JSONObject) data : wrapArray(data);
            listener.onResponse(wrapped);
        }, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                return Collections.singletonMap(HttpClient.HEADER_RESPONSE_TYPE, type);
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 1, 1.0F));
        request.setShouldCache(false);
        AppConfig.getRequestQueue(context).add(request);
    }

    /** A list answer is handed on under the key the mapping's reader takes (the hidden one). */
    private static JSONObject wrapArray(Object data) {
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put(StringDecoder.decode(""), data);
        } catch (JSONException ignored) {
        }
        return wrapper;
    }
}
