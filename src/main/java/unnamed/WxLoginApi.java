package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** The SDK's account requests: the device's user, its profile, binding a WeChat account, and other user requests. */
public class WxLoginApi {
    public static final String LOGIN_PATH = "sdk-api/api/user/login";
    public static final String USER_INFO_PATH = "sdk-api/api/user/info";
    public static final String BIND_PATH = "sdk-api/api/user/bind-wechat";
    public static final String REQUEST_PATH = "sdk-api/api/user/request";

    private final Context context;

    public WxLoginApi(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Signs the device's user in (the server makes one for a new device). */
    public void requestLogin(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        SdkRequests.post(LOGIN_PATH, device(), listener, errorListener);
    }

    public void requestUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        SdkRequests.post(USER_INFO_PATH, device(), listener, errorListener);
    }

    /** Binds the WeChat account (its ids, name and picture) to the device's user. */
    public void requestBind(String avatarUrl, String nickname, String openId, String unionId,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = device();
        try {
            body.put("avatarUrl", avatarUrl);
            body.put("nickName", nickname);
            body.put("openId", openId);
            body.put("unionId", unionId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        SdkRequests.post(BIND_PATH, body, listener, errorListener);
    }

    /** A request of the signed-in user with the given fields. */
    public void request(Map<String, String> params, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = device();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.put(param.getKey(), param.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        SdkRequests.post(REQUEST_PATH, body, listener, errorListener);
    }

    private JSONObject device() {
        JSONObject body = new JSONObject();
        try {
            body.put("deviceId", SdkInitializer.getDeviceId(context));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return body;
    }
}
