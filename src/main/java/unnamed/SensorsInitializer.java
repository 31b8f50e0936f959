/*
 * Configures and drives the Sensors Analytics SDK for the app. initSensorsData picks the server
 * URL from a network check and creates the shared SDK instance. It identifies the user when
 * collection is on, sets a one-time profile, registers super properties sent with every event and
 * installs a track callback and listener that trigger reports and delayed flushes. It then enables
 * auto-tracking, installation tracking and heat maps and swaps internal handlers through
 * reflection. The collection flag and super property names live both in static fields and in
 * PermissionPrefs.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsInitializer {
    /**
     * Preference key used as a once-only marker: it reads true until the profile has been set.
     */
    public static final String IDENTITY_KEY = StringDecoder.decode("");
    public static final String PROFILE_KEY = StringDecoder.decode("");
    public static final String TAG = SensorsInitializer.class.getSimpleName();
    public static List<?> ignoredEvents = new ArrayList<>();
    /**
     * Flag value 2 is Pattern.CASE_INSENSITIVE.
     */
    public static final Pattern PATTERN = Pattern.compile(StringDecoder.decode(""), 2);
    /**
     * Starts true; isDataCollectEnabled refreshes it from preferences and setDataCollectEnabled
     * overwrites it.
     */
    public static boolean dataCollectEnabled = true;
    public static List<String> superPropertyNames = new ArrayList();

    /**
     * Sets the SDK's distinct id from IdentityProvider and then enables collection, so it needs
     * the shared SDK instance to exist already.
     */
    public static void identifyUser(Context context) {
        SensorsDataAPI.sharedInstance().identify(IdentityProvider.getIdentity(context));
        SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    /**
     * Changes only the stored flag and its persisted copy; the SDK's own collection state is left
     * as it is.
     */
    public static void setDataCollectEnabled(boolean enabled) {
        dataCollectEnabled = enabled;
        PermissionPrefs.putBoolean(StringDecoder.decode(""), enabled);
    }

    public static void initSensorsData(final Application app, boolean enableDataCollect, boolean enableLog) {
        String hostAddr;
        // A matching network check selects the primary URL as the SDK server; otherwise the
        // fallback URL is used.
        boolean retry = NetworkGate.isNetworkMatched();
        if (retry) {
            hostAddr = RouterServiceManager.getInstance().getConfig().getPrimaryUrl();
        } else {
            hostAddr = RouterServiceManager.getInstance().getConfig().getFallbackUrl();
        }
        SAConfigOptions options = new SAConfigOptions(hostAddr);
        options.enableHeatMap(true);
        options.enableLog(enableLog);
        // Collection is disabled in the options before the instance is created, and identifyUser,
        // which would enable it, is skipped in that case.
        if (!enableDataCollect) {
            options.disableDataCollect();
        }
        // Creates the shared instance; every later no-argument sharedInstance() call in this class
        // depends on this step having run.
        SensorsDataAPI.sharedInstance(app, options);
        if (enableDataCollect) {
            identifyUser(app);
        }
        final String deviceId = DeviceIdProvider.getDeviceId(app);
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getConfig().getAppKey());
            jSONObject.put(StringDecoder.decode(""), deviceId);
            jSONObject.put(StringDecoder.decode(""), AppUtils.getAppName());
            // The marker defaults to true, so the profile is sent on the first run and the marker
            // is then cleared. profileSetOnce also leaves existing profile values untouched.
            if (PermissionPrefs.getBoolean(IDENTITY_KEY, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(jSONObject);
                PermissionPrefs.putBoolean(IDENTITY_KEY, false);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getConfig().getAppKey());
            jSONObject2.put(StringDecoder.decode(""), deviceId);
            jSONObject2.put(StringDecoder.decode(""), !TextUtils.isEmpty(ReportParamsBuilder.getExtraInfo()));
            jSONObject2.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getProductInfo().getPrdId());
            jSONObject2.put(StringDecoder.decode(""), DeviceInfo4.getDeviceTag());
            jSONObject2.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            jSONObject2.put(StringDecoder.decode(""), deviceId);
            jSONObject2.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            jSONObject2.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getProductInfo().getChannel());
            jSONObject2.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getProductInfo().getSource());
            jSONObject2.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            SensorsDataAPI.sharedInstance().registerSuperProperties(jSONObject2);
        } catch (Exception ex) {
        }
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String event, JSONObject jSONObject) {
                // For either of two event names, a report and flush happen at most once per day of
                // year, with Calendar field 6 being DAY_OF_YEAR. For example, a stored 45 and
                // today 46 triggers the report and stores 46, and further events on day 46 do
                // nothing. The same day number in a later year does not trigger.
                if (event.equals(StringDecoder.decode("")) || event.equals(StringDecoder.decode(""))) {
                    int day = PermissionPrefs.getInt(StringDecoder.decode(""), 0);
                    if (Calendar.getInstance().get(6) != day) {
                        NetworkReporter.getInstance(app).report();
                        ThreadUtils2.runDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 300L);
                        PermissionPrefs.putInt(StringDecoder.decode(""), Calendar.getInstance().get(6));
                    }
                }
                // Returning true lets every event be tracked, whether or not it matched.
                return true;
            }
        });
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void resetAnonymousId() {
            }

            @Override
            public void identify() {
            }

            @Override
            public void login() {
            }

            @Override
            public void logout() {
            }

            @Override
            public void trackEvent(JSONObject jSONObject) {
                try {
                    // getString throws when the name is missing, and that exception is only
                    // printed. Only one event name schedules a flush, one second later.
                    String evnName = jSONObject.getString(StringDecoder.decode(""));
                    if (!evnName.equals(StringDecoder.decode(""))) {
                        return;
                    }
                    ThreadUtils2.runDelayed(() -> SensorsDataAPI.sharedInstance().flush(), 1000L);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // Logging is set both in the options and again on the instance.
        SensorsDataAPI.sharedInstance().enableLog(enableLog);
        enableAutoTrack2();
        trackInstallationEvent();
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        SensorsDataAPI.sharedInstance().enableHeatMap();
        patchEventProxies();
        patchEventProxies();
    }

    /**
     * Reads the persisted flag, which defaults to true, caches it in the static field and returns
     * it.
     */
    public static boolean isDataCollectEnabled() {
        return dataCollectEnabled = PermissionPrefs.getBoolean(StringDecoder.decode(""), true);
    }

    public static void trackEvent2(String event, JSONObject jSONObject) {
        // Null or empty event names are dropped, and a null property object becomes an empty one.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        SensorsDataAPI.sharedInstance().track(event, jSONObject);
    }

    /**
     * Auto-tracks app start, app end and screen views, including fragment screens. An exception is
     * printed and skips any step not yet done.
     */
    public static void enableAutoTrack2() {
        try {
            ArrayList arrayList = new ArrayList();
            arrayList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            arrayList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            arrayList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(arrayList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Replaces every entry of a map held in a static field with a proxy around the API instance, via reflection.
    public static void patchEventProxies() {
        try {
            // Finds a class by name, one of its declared methods taking a String and a JSONObject,
            // and a static no-argument method. That method is invoked with a null receiver to get
            // the instance each proxy wraps.
            Class cls = Class.forName(StringDecoder.decode(""));
            Method method = cls.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            method.setAccessible(true);
            Method method2 = cls.getDeclaredMethod(StringDecoder.decode(""));
            Object apiInstance = method2.invoke(null);
            Field field = Class.forName(StringDecoder.decode("")).getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            Object obj = field.get(null);
            if (obj instanceof Map) {
                Map map = (Map) obj;
                // Each put reuses an existing key, so the key set is not resized while it is being
                // iterated.
                for (Object obj2 : map.keySet()) {
                    map.put(obj2, new SensorsAnalyticsProxy((SensorsDataAPI) apiInstance));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                // For a static field, the first argument of set is ignored, and the same map is
                // written back.
                field.set(obj, map);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (Exception e) {
            StringDecoder.decode("");
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(e);
        }
    }

    public static void showWebViewX5(WebView webView) {
        // A null web view is ignored; otherwise the SDK's X5 WebView link is enabled for the view.
        if (webView != null) {
            SensorsDataAPI.sharedInstance().showUpX5WebView(webView, true);
        }
    }

    public static void saveSuperPropertyNames(List<String> list) {
        // Replaces the cached list and persists it as a JSON array string, which
        // getSuperPropertyNames parses back.
        superPropertyNames = list;
        PermissionPrefs.putString(StringDecoder.decode(""), JSON.toJSONString(list));
    }

    public static void trackInstallationEvent() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
    }

    public static void registerSuperProperty(String str) {
        try {
            JSONObject jSONObject = new JSONObject();
            // Registers a single super property; a JSONException is only printed.
            jSONObject.put(StringDecoder.decode(""), str);
            SensorsDataAPI.sharedInstance().registerSuperProperties(jSONObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static List<String> getSuperPropertyNames() {
        // A null or empty cache counts as missing, so each such call parses the stored JSON again
        // and caches the result.
        if (CollectionUtils.isNotEmpty(superPropertyNames)) {
            return superPropertyNames;
        }
        superPropertyNames = JSON.parseArray(PermissionPrefs.getString(StringDecoder.decode("")), String.class);
        return superPropertyNames;
    }
}
