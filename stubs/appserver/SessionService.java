package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Part of the app's server stand-in: the tool-launch session (unnamed.SessionManager). Whether a device's data may
 * be collected comes from the channels and devices listed in data/session.json (collection is on elsewhere).
 */
final class SessionService {

    static final String DATA_COLLECT_PATH = "tool-launch-api/api/data-collect";

    void addTo(AppServer server) {
        server.add(new AppServer.Route() {
            @Override
            public boolean matches(AppServer.Call call) {
                return DATA_COLLECT_PATH.equals(call.path);
            }

            @Override
            public Object answer(AppServer.Call call) throws AppServer.Failure {
                String deviceId = call.body.getString("deviceId");
                if (deviceId == null || deviceId.isEmpty()) {
                    throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "deviceId is needed");
                }
                JSONObject settings = JSON.parseObject(AppServer.readData("session.json"));
                boolean off = settings.getJSONArray("collectionOffDevices").contains(deviceId)
                        || settings.getJSONArray("collectionOffChannels").contains(call.body.getString("channel"));
                return !off;
            }
        });
    }
}
