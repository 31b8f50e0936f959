package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

/**
 * Part of the app's server stand-in: the app's A/B tests (com.calvevan.major.business.ab.CommonABTestManager). The
 * tests and their groups are stored in data/ab_tests.json; a device falls into one group of a test by its device id,
 * always the same one, the devices spread evenly over the groups.
 */
final class AbTestService {

    static final String GROUP_PATH = "ab-test/api/group";

    void addTo(AppServer server) {
        server.add(new AppServer.Route() {
            @Override
            public boolean matches(AppServer.Call call) {
                return GROUP_PATH.equals(call.path);
            }

            @Override
            public Object answer(AppServer.Call call) throws AppServer.Failure {
                String testId = call.body.getString("testId");
                String deviceId = call.body.getString("deviceId");
                if (testId == null || deviceId == null || deviceId.isEmpty()) {
                    throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "testId and deviceId are needed");
                }
                JSONArray groups = JSON.parseObject(AppServer.readData("ab_tests.json")).getJSONArray(testId);
                if (groups == null || groups.isEmpty()) {
                    throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "no A/B test " + testId);
                }
                return groups.getString(Math.floorMod((deviceId + ":" + testId).hashCode(), groups.size()));
            }
        });
    }
}
