package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the app's server stand-in: the launcher's requests (unnamed.TabApi, unnamed.FloatWindowAbHelper). Tab lists
 * per channel and the float window setting are stored in {@link AppServer#dataDir()}; the guide reward counts each
 * device's claims.
 */
final class MainTabService {

    static final String TABS_PATH = "api/main/tabs";
    static final String GUIDE_REWARD_PATH = "api/main/guide-reward";

    private final Map<String, Integer> rewardClaims = new ConcurrentHashMap<>();

    void addTo(AppServer server) {
        server.add(route(call -> TABS_PATH.equals(call.path), call -> {
            JSONObject lists = JSON.parseObject(AppServer.readData("main_tabs.json"));
            JSONArray tabs = lists.getJSONArray(call.body.getString("channel"));
            return tabs != null ? tabs : lists.getJSONArray("default");
        }));
        server.add(route(call -> GUIDE_REWARD_PATH.equals(call.path), call -> {
            String deviceId = call.body.getString("deviceId");
            if (deviceId == null || deviceId.isEmpty()) {
                throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "deviceId is needed");
            }
            JSONObject reward = new JSONObject();
            reward.put("deviceId", deviceId);
            reward.put("claims", rewardClaims.merge(deviceId, 1, Integer::sum));
            return reward;
        }));
        // its path is hidden and it carries no field: known by the type the app reads
        server.add(route(call -> "FloatWindowABBean".equals(call.responseType),
                call -> JSON.parseObject(AppServer.readData("float_window.json"))));
    }

    private static AppServer.Route route(Matcher matcher, Answer answer) {
        return new AppServer.Route() {
            @Override
            public boolean matches(AppServer.Call call) {
                return matcher.matches(call);
            }

            @Override
            public Object answer(AppServer.Call call) throws AppServer.Failure {
                return answer.answer(call);
            }
        };
    }

    interface Matcher {
        boolean matches(AppServer.Call call);
    }

    interface Answer {
        Object answer(AppServer.Call call) throws AppServer.Failure;
    }
}
