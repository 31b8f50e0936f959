package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.volley.Response;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xiang.yun.common.base.beans.wx.WxLoginResult;
import com.xiang.yun.common.base.beans.wx.WxUserLoginResult;
import com.xiang.yun.common.base.services.IUserService;

/**
 * The SDK's user service: the device's user (UserSessionManager), its attribution time, and the WeChat sign-in,
 * whose results reach it through {@link #wxLogin} (WeChat's answer hands the account over; it is bound to the user).
 */
@Route(path = "/sdkuser/userService")
public class UserService implements IUserService {
    public final WxLoginCallbackDispatcher wxLogin = new WxLoginCallbackDispatcher();
    private UserSessionManager session;
    private SharedPreferences prefs;

    @Override
    public void init(Context context) {
        session = new UserSessionManager(context);
        prefs = context.getSharedPreferences("sdk_user", Context.MODE_PRIVATE);
        wxLogin.setCallback(new SdkConfig() {
            @Override
            public void onResp(BaseResp resp) {
            }

            @Override
            public void onLoginResult(WxLoginResult result) {
                session.loginWithWx(result, wxLogin::onUserLoginResult, error -> { });
            }

            @Override
            public void onUserLoginResult(WxUserLoginResult result) {
            }
        });
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return session.getLoginResult();
    }

    @Override
    public long getUserAttributionTime() {
        return prefs.getLong("attribution_time", 0L);
    }

    @Override
    public void saveUserSecondAttributionTime(long time) {
        prefs.edit().putLong("attribution_time", time).apply();
    }

    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        session.fetchLoginResult(listener, errorListener);
    }
}
