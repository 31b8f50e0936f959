package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;

/**
 * Part of the app's server stand-in: the ad engine's position configs (unnamed.PositionRemoteSource). The stored
 * positions are in {@link AppServer#dataDir()}/ad_positions.json, by product (a product without its own entry gets
 * "default") and position id; a position's ad units are answered in the order the engine loads them, highest
 * priority first. An unknown position is an error, as the engine's fallback to its kept config expects.
 * The app's ad config (its networks and their keys, the waits of its position types) and the ad-source strategy
 * groups are in ad_config.json, by product the same way.
 */
final class AdConfigService {

    static final int CODE_NO_POSITION = 1404;

    void addTo(AppServer server) {
        server.add(new Stored("AdConfigResponse", "adConfig"));
        server.add(new Stored("BannerConfig", "strategy"));
        // its path is hidden: known by the type the engine reads
        server.add(new AppServer.Route() {
            @Override
            public boolean matches(AppServer.Call call) {
                return "PositionConfigBean".equals(call.responseType);
            }

            @Override
            public Object answer(AppServer.Call call) throws AppServer.Failure {
                return position(call.body.getString("productId"), call.body.getString("positionId"));
            }
        });
    }

    private static final class Stored implements AppServer.Route {
        private final String type;
        private final String key;

        Stored(String type, String key) {
            this.type = type;
            this.key = key;
        }

        @Override
        public boolean matches(AppServer.Call call) {
            return type.equals(call.responseType);
        }

        @Override
        public Object answer(AppServer.Call call) throws AppServer.Failure {
            JSONObject products = JSON.parseObject(AppServer.readData("ad_config.json"));
            String productId = call.body.getString("productId");
            JSONObject config = products.getJSONObject(productId != null && products.containsKey(productId) ? productId : "default");
            return config.get(key);
        }
    }

    private static JSONObject position(String productId, String positionId) throws AppServer.Failure {
        JSONObject products = JSON.parseObject(AppServer.readData("ad_positions.json"));
        JSONObject positions = products.getJSONObject(productId != null && products.containsKey(productId) ? productId : "default");
        JSONObject config = positionId != null ? positions.getJSONObject(positionId) : null;
        if (config == null) {
            throw new AppServer.Failure(CODE_NO_POSITION, "no ad position " + positionId);
        }
        JSONArray units = config.getJSONArray("adConfig");
        if (units != null) {
            units.sort(Comparator.comparingInt(unit -> -((JSONObject) unit).getIntValue("priority")));
        }
        return config;
    }
}
