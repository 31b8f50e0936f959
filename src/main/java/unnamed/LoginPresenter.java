/*
 * Runs account login for a LoginView. login builds the request JSON into params and calls
 * sendLoginRequest, which uses the stored params, username and password. On success it saves the
 * login data through DeviceInfo6, posts a LoginEvent on the default EventBus and notifies the
 * view. After destroy, callbacks still save data and post events, but the destroyed flag keeps
 * them from calling the view. thirdPartyLogin goes through LoginApi separately and does not use
 * params.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blizzard.tool.network.response.IResponse;
import com.calvevan.major.business.net.bean.account.LoginResultBean;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter implements BasePresenter {
    /**
     * Set to null by destroy, so every use of it is guarded by destroyed.
     */
    public LoginView view;
    public String username, password;
    public JSONObject params;
    public boolean destroyed;

    /**
     * The Context argument is not kept.
     */
    public LoginPresenter(Context context, LoginView loginView) {
        this.view = loginView;
    }

    @Override
    public void destroy() {
        destroyed = true;
        view = null;
    }

    /**
     * The credentials are stored in fields because the async success callback reads them later. A
     * JSONException is only printed, and no request is sent.
     */
    public void login(String platform, String appId, String username, String password, String loginType) {
        try {
            params = new JSONObject();
            params.put(StringDecoder.decode(""), username);
            params.put(StringDecoder.decode(""), password);
            params.put(StringDecoder.decode(""), platform);
            params.put(StringDecoder.decode(""), appId);
            params.put(StringDecoder.decode(""), getLoginType(loginType));
            this.username = username;
            this.password = password;
            sendLoginRequest();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void sendLoginRequest() {
        // The network call is made only when privacy consent is not rejected.
        if (!PrivacyUtil.isRejected()) {
            LoginApi.login(params, new IResponse<LoginResultBean>() {
                @Override
                public void onFailure(String code, String err) {
                    if (!destroyed) view.onLoginFailed(StringDecoder.decode("") + err);
                }

                @Override
                public void onSuccess(LoginResultBean bean) {
                    // Saving and posting run even after destroy; only the view call is skipped.
                    DeviceInfo6.saveLoginInfo(bean.getToken(), password, username);
                    EventBus.getDefault().post(new LoginEvent(3, bean));
                    if (!destroyed) view.onLoginSuccess();
                }
            });
        } else {
            // When privacy is rejected, no request is made: the credentials are saved with a null
            // token and success is reported directly.
            if (!destroyed) {
                DeviceInfo6.saveLoginInfo(null, password, username);
                view.onLoginSuccess();
            }
        }
    }

    /**
     * Maps two recognised type strings to 1 and 2, and maps null, empty or any other value to 0.
     */
    public final int getLoginType(String loginType) {
        if (TextUtils.isEmpty(loginType)) return 0;
        else if (loginType.equals(StringDecoder.decode(""))) return 1;
        else if (loginType.equals(StringDecoder.decode(""))) return 2;
        else return 0;
    }

    public void thirdPartyLogin(String userId, String token) {
        LoginApi.thirdPartyLogin(userId, token, new IResponse() {
            @Override
            public void onFailure(String code, String errorMsg) {
                if (!destroyed) view.onLoginFailed(StringDecoder.decode("") + errorMsg);
            }

            @Override
            public void onSuccess(Object o) {
                DeviceInfo6.saveUserId(userId);
                // Posts the same event code 3 as the password login, with a result bean built from
                // 0 and the userId.
                EventBus.getDefault().post(new LoginEvent(3, new LoginResultBean(0, userId)));
                if (!destroyed) view.onLoginSuccess();
            }
        });
    }
}
