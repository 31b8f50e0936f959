package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.services.IUserService;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends the signed-in user's device facts to the server, which answers the user's launch profile (attribution). */
public class UserInfoUploader {
    public static final String PATH = "sdk-api/api/user-profile";

    private final Context context;

    public UserInfoUploader(Context context) {
        this.context = context;
    }

    public void uploadUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = ReportParamsBuilder.buildParams(context);
        try {
            IUserService users = ServiceLocator.get(IUserService.class);
            WxUserLoginResult user = users == null ? null : users.getWxUserInfo();
            body.put("userId", user == null ? "" : user.getUserId());
            body.put("deviceId", SdkInitializer.getDeviceId(context));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        SdkRequests.post(PATH, body, listener, errorListener);
    }
}
