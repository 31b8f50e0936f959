package appserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the app's server stand-in: the device-state SDK's own requests (paths named by the SDK's new classes:
 * unnamed.ReportClient.startReportPath, WxLoginApi, UserInfoUploader, PageLoader, ConfigFetcher, EventBridge).
 * Start reports and event batches are kept; each device gets one user, made at its first sign-in, to which a WeChat
 * account can be bound; the user's launch profile says the channel the device was first seen with.
 */
public final class SdkService {

    static final String PREFIX = "sdk-api/api/";

    private static final List<JSONObject> REPORTS = new CopyOnWriteArrayList<>();
    private final Map<String, JSONObject> users = new ConcurrentHashMap<>();

    /** The start reports and event batches received so far, oldest first (each with its "path"). */
    public static List<JSONObject> reports() {
        return REPORTS;
    }

    void addTo(AppServer server) {
        server.add(new AppServer.Route() {
            @Override
            public boolean matches(AppServer.Call call) {
                return call.path.startsWith(PREFIX);
            }

            @Override
            public Object answer(AppServer.Call call) throws AppServer.Failure {
                String name = call.path.substring(PREFIX.length());
                switch (name) {
                    case "start-report":
                    case "events":
                    case "ad-event":
                        JSONObject kept = new JSONObject(call.body);
                        kept.put("path", name);
                        REPORTS.add(kept);
                        return new JSONObject();
                    case "user/login":
                        return users.computeIfAbsent(deviceId(call), SdkService::newUser);
                    case "user/info":
                        return existingUser(call);
                    case "user/bind-wechat":
                        JSONObject user = users.computeIfAbsent(deviceId(call), SdkService::newUser);
                        if (isEmpty(call.body.getString("openId"))) {
                            throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "openId is needed");
                        }
                        user.put("bindWeixinFlag", true);
                        user.put("nickName", call.body.getString("nickName"));
                        user.put("openId", call.body.getString("openId"));
                        return user;
                    case "user-profile":
                        JSONObject profile = new JSONObject();
                        profile.put("userId", existingUser(call).getString("userId"));
                        profile.put("channel", call.body.getString("channel"));
                        return profile;
                    case "settings":
                        JSONObject settings = new JSONObject();
                        settings.put("channel", call.body.getString("channel"));
                        return settings;
                    case "ad-page":
                        JSONObject page = new JSONObject();
                        page.put("pageId", "");
                        return page;
                    default:
                        throw new AppServer.Failure(AppServer.CODE_NO_ROUTE, "no SDK service " + name);
                }
            }
        });
    }

    private static String deviceId(AppServer.Call call) throws AppServer.Failure {
        String deviceId = call.body.getString("deviceId");
        if (isEmpty(deviceId)) {
            throw new AppServer.Failure(AppServer.CODE_BAD_REQUEST, "deviceId is needed");
        }
        return deviceId;
    }

    private JSONObject existingUser(AppServer.Call call) throws AppServer.Failure {
        JSONObject user = users.get(deviceId(call));
        if (user == null) {
            throw new AppServer.Failure(401, "no user signed in on this device");
        }
        return user;
    }

    private static JSONObject newUser(String deviceId) {
        JSONObject user = new JSONObject();
        user.put("userId", UUID.randomUUID().toString());
        user.put("deviceId", deviceId);
        user.put("ctime", System.currentTimeMillis());
        user.put("currentTimeStamp", System.currentTimeMillis());
        user.put("bindWeixinFlag", false);
        return user;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
