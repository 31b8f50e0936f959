package appserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the app's server stand-in: the push service (unnamed.PushIdApi). It keeps the push ID each push
 * channel type registered and tells the app whether a channel has one ("1") or not ("0").
 */
final class PushService {

    static final String POST_PATH = "push-service-api/api/pushId/post";
    static final String CHECK_PATH = "push-service-api/api/pushId/checkCS";

    private final Map<Integer, String> pushIds = new ConcurrentHashMap<>();

    void addTo(AppServer server) {
        server.add(new AppServer.Route() {
            @Override
            public boolean matches(AppServer.Call call) {
                return POST_PATH.equals(call.path);
            }

            @Override
            public Object answer(AppServer.Call call) throws AppServer.Failure {
                String pushId = call.body.getString("pushId");
                Integer type = call.body.getInteger("type");
                if (pushId == null || pushId.isEmpty() || type == null) {
                    throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "pushId and type are needed");
                }
                pushIds.put(type, pushId);
                JSONObject record = new JSONObject();
                record.put("type", type);
                record.put("pushId", pushId);
                return record;
            }
        });
        server.add(new AppServer.Route() {
            @Override
            public boolean matches(AppServer.Call call) {
                return CHECK_PATH.equals(call.path);
            }

            @Override
            public Object answer(AppServer.Call call) throws AppServer.Failure {
                Integer type = call.body.getInteger("type");
                if (type == null) {
                    throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "type is needed");
                }
                return pushIds.containsKey(type) ? "1" : "0";
            }
        });
    }
}
