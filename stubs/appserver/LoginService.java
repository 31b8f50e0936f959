package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the app's server stand-in: sign-in (unnamed.LoginApi). Password sign-in checks the accounts in
 * data/accounts.json; a third-party sign-in is taken as the sign-in service vouches for it (no such service here).
 * Each sign-in opens a session with a new token; the sessions are kept.
 */
final class LoginService {

    static final String LOGIN_PATH = "account-api/api/login";
    static final String THIRD_PARTY_LOGIN_PATH = "account-api/api/login/third-party";

    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    void addTo(AppServer server) {
        server.add(new AppServer.Route() {
            @Override
            public boolean matches(AppServer.Call call) {
                return LOGIN_PATH.equals(call.path);
            }

            @Override
            public Object answer(AppServer.Call call) throws AppServer.Failure {
                String userName = call.body.getString("userName");
                String password = call.body.getString("password");
                if (userName == null || password == null) {
                    throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "userName and password are needed");
                }
                JSONObject accounts = JSON.parseObject(AppServer.readData("accounts.json"));
                JSONObject account = accounts.getJSONObject(userName);
                if (account == null || !password.equals(account.getString("password"))) {
                    throw new AppServer.Failure(401, "wrong user name or password");
                }
                return session(account.getString("userId"));
            }
        });
        server.add(new AppServer.Route() {
            @Override
            public boolean matches(AppServer.Call call) {
                return THIRD_PARTY_LOGIN_PATH.equals(call.path);
            }

            @Override
            public Object answer(AppServer.Call call) throws AppServer.Failure {
                String userId = call.body.getString("userId");
                String token = call.body.getString("token");
                if (userId == null || userId.isEmpty() || token == null || token.isEmpty()) {
                    throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "userId and token are needed");
                }
                return session(userId);
            }
        });
    }

    private JSONObject session(String userId) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        JSONObject result = new JSONObject();
        result.put("code", 0);
        result.put("token", token);
        result.put("userId", userId);
        return result;
    }
}
