package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.blizzard.tool.network.response.IResponse;
import com.calvevan.major.business.net.bean.account.LoginResultBean;

/** The account server's sign-in calls. */
public final class LoginApi {

    static final String LOGIN_PATH = "account-api/api/login";
    static final String THIRD_PARTY_LOGIN_PATH = "account-api/api/login/third-party";

    private LoginApi() {
    }

    /** Signs in with the given fields (user name, password, platform, app id, login type). */
    public static void login(JSONObject params, IResponse<LoginResultBean> response) {
        JsonBuilder request = HttpClient.post(ReportParamsBuilder.withHost(LOGIN_PATH));
        for (String key : params.keySet()) {
            request.addParam(key, params.get(key));
        }
        request.execute(response);
    }

    /** Signs in with a user id and token that a third-party sign-in gave. */
    public static void thirdPartyLogin(String userId, String token, IResponse response) {
        HttpClient.post(ReportParamsBuilder.withHost(THIRD_PARTY_LOGIN_PATH))
                .addParam("userId", userId).addParam("token", token).execute(response);
    }
}
