/*
 * Builds analytics events from device and permission-config data and sends them through the
 * SensorsData SDK. Most methods fill a JSONObject and hand it to track2, which drops any event
 * whose name is empty. trackProfile instead writes user profile properties. Download outcomes pass
 * through mapStatusCode, and a status that maps to 0 is never reported. Property keys and event
 * names all come from StringDecoder.decode.
 */
package unnamed;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {
    /**
     * The raw code is mapped first, and only a nonzero result is sent. For example, 31 becomes 3
     * and is tracked, while 7 becomes 0 and nothing is sent.
     */
    public static void trackDownloadOutcome(int output, boolean isSupport) {
        int cast = mapStatusCode(output);
        if (cast != 0) {
            trackDownloadDetail(StringDecoder.decode(""), cast, isSupport);
        }
    }

    public static void trackProfile() {
        JSONObject event = new JSONObject();
        // profileSet sits inside the try, so if any put fails, no profile update is sent at all.
        try {
            event.put(StringDecoder.decode(""), RomPermissionManager.getInstance().getConfigDesc());
            event.put(StringDecoder.decode(""), RomPermissionManager.getInstance().getConfigVersion());
            event.put(StringDecoder.decode(""), DeviceInfo.getBrand());
            event.put(StringDecoder.decode(""), DeviceInfo.getModel());
            event.put(StringDecoder.decode(""), RomDetector2.getRomVersion());
            event.put(StringDecoder.decode(""), StringDecoder.decode(""));
            event.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());

            SensorsDataAPI.sharedInstance().profileSet(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void trackAppStatus(boolean f1, boolean f2) {
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(""), f1);
            event.put(StringDecoder.decode(""), f2);
            event.put(StringDecoder.decode(""), CounterPrefs.readCounter());
            event.put(StringDecoder.decode(""), DeviceInfo.getBrand());
            event.put(StringDecoder.decode(""), DeviceInfo.getModel());
            // With a pending package name, a true flag and the name are sent. Otherwise false and
            // an empty string are sent, so the same keys appear either way.
            String packageName = RomPermissionManager.getInstance().getPendingPackageName();
            if (packageName != null) {
                event.put(StringDecoder.decode(""), true);
                event.put(StringDecoder.decode(""), packageName);
            } else {
                event.put(StringDecoder.decode(""), false);
                event.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call is outside the try, so the event is still sent after a failed put, carrying
        // only the properties added before the failure.
        track2(StringDecoder.decode(""), event);
    }

    public static void trackMapEvent(String event, int version, String desc) {
        // The properties are collected in a map and wrapped in one step, so no JSONException needs
        // catching here. The version is stored boxed as an Integer.
        Map<String, Object> props = new HashMap();
        props.put(StringDecoder.decode(""), event);
        props.put(StringDecoder.decode(""), version);
        props.put(StringDecoder.decode(""), desc);
        JSONObject event2 = new JSONObject(props);
        track2(StringDecoder.decode(""), event2);
    }

    /**
     * A null or empty name returns without tracking. Null properties send the event by name alone.
     */
    public static void track2(String event, JSONObject properties) {
        if (TextUtils.isEmpty(event)) return;
        if (properties == null)
            SensorsDataAPI.sharedInstance().track(event);
        else
            SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static void trackDownloadResult(int status, boolean isSupport) {
        int cast = mapStatusCode(status);
        if (cast != 0) {
            trackDownloadDetail(StringDecoder.decode(""), cast, isSupport);
        }
    }

    /**
     * Turns internal download statuses into reported codes, for example 2 to 5, 3 to 2 and 100 to
     * 6. Every other input returns 0, which callers read as "do not report".
     */
    public static int mapStatusCode(int status) {
        switch (status) {
            case 1:
                return 1;
            case 2:
                return 5;
            case 3:
                return 2;
            case 31:
                return 3;
            case 32:
                return 4;
            case 100:
                return 6;
            default:
                return 0;
        }
    }


    /**
     * evnet is the event name, passed unchanged to track2. If it is empty, the built properties
     * are discarded.
     */
    public static void trackDownloadDetail(String evnet, int status, boolean isSupport) {
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(""), DeviceInfo.getBrand());
            event.put(StringDecoder.decode(""), DeviceInfo.getModel());
            event.put(StringDecoder.decode(""), status);
            event.put(StringDecoder.decode(""), isSupport);
            String packageName = RomPermissionManager.getInstance().getPendingPackageName();
            if (packageName != null) {
                event.put(StringDecoder.decode(""), true);
                event.put(StringDecoder.decode(""), packageName);
            } else {
                event.put(StringDecoder.decode(""), false);
                event.put(StringDecoder.decode(""), "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        track2(evnet, event);
    }

    /**
     * Each argument is stored under its own key. The event is sent even if a put fails.
     */
    public static void trackTriple(String p1, String p2, String p3) {
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(""), p1);
            event.put(StringDecoder.decode(""), p2);
            event.put(StringDecoder.decode(""), p3);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        track2(StringDecoder.decode(""), event);
    }

    /**
     * Same pattern with two values: a failed put is logged and the event is still sent.
     */
    public static void trackPair(String p1, String p2) {
        JSONObject event = new JSONObject();
        try {
            event.put(StringDecoder.decode(""), p1);
            event.put(StringDecoder.decode(""), p2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        track2(StringDecoder.decode(""), event);
    }
}
