package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Sensors Analytics SDK's entry point (com.sensorsdata.analytics.android.sdk; the registry serves
 * only the 6.x SDK, split in modules that need their own provider and start-up): every event and profile change is
 * written to the log and sent nowhere. The track callback may drop an event; listeners hear of those kept.
 */
public class SensorsDataAPI {
    private static final String TAG = "SensorsData";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    /** The automatic events the app may switch on. */
    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN
    }

    private final List<SAEventListener> listeners = new CopyOnWriteArrayList<>();
    private SensorsDataTrackEventCallBack trackEventCallBack;
    private SAConfigOptions options;
    private String distinctId;
    private boolean logEnabled;

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        INSTANCE.options = options;
        INSTANCE.logEnabled = options.logEnabled;
        return INSTANCE;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName, JSONObject properties) {
        if (options != null && options.dataCollectDisabled) {
            return;
        }
        if (trackEventCallBack != null && !trackEventCallBack.onTrackEvent(eventName, properties)) {
            return;
        }
        Log.i(TAG, "track " + eventName + " " + properties);
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName);
            event.put("distinct_id", distinctId);
            event.put("properties", properties);
        } catch (JSONException ignored) {
            // names and values here are always valid
        }
        for (SAEventListener listener : listeners) {
            listener.trackEvent(event);
        }
    }

    public void trackInstallation(String eventName) {
        track(eventName, null);
    }

    public void profileSet(JSONObject properties) {
        Log.i(TAG, "profileSet " + properties);
    }

    public void profileSetOnce(JSONObject properties) {
        Log.i(TAG, "profileSetOnce " + properties);
    }

    public void registerSuperProperties(JSONObject properties) {
        Log.i(TAG, "superProperties " + properties);
    }

    public void identify(String distinctId) {
        this.distinctId = distinctId;
        for (SAEventListener listener : listeners) {
            listener.identify();
        }
    }

    public void enableDataCollect() {
        if (options != null) {
            options.dataCollectDisabled = false;
        }
    }

    public void setTrackEventCallBack(SensorsDataTrackEventCallBack callBack) {
        trackEventCallBack = callBack;
    }

    public void addEventListener(SAEventListener listener) {
        listeners.add(listener);
    }

    public void flush() {
        if (logEnabled) {
            Log.d(TAG, "flush");
        }
    }

    public void enableLog(boolean enabled) {
        logEnabled = enabled;
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        Log.i(TAG, "autoTrack " + types);
    }

    public void trackFragmentAppViewScreen() {
    }

    public void enableReactNativeAutoTrack() {
    }

    public void enableHeatMap() {
    }

    public void showUpX5WebView(Object x5WebView, boolean supportJellyBean) {
    }
}
