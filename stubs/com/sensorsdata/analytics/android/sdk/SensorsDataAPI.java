package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the Sensors Analytics SDK's entry point (com.sensorsdata.analytics.android.sdk; the
 * registry serves no build of it): every event and profile change is written to the log and sent nowhere.
 */
public class SensorsDataAPI {
    private static final String TAG = "SensorsData";
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName) {
        track(eventName, null);
    }

    public void track(String eventName, JSONObject properties) {
        Log.i(TAG, "track " + eventName + " " + properties);
    }

    public void profileSet(JSONObject properties) {
        Log.i(TAG, "profileSet " + properties);
    }
}
