package com.sensorsdata.analytics.android.sdk;

/** Stand-in for the Sensors Analytics SDK's start options (see SensorsDataAPI): the server URL and switches. */
public class SAConfigOptions {
    final String serverUrl;
    boolean logEnabled;
    boolean heatMapEnabled;
    boolean dataCollectDisabled;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions enableHeatMap(boolean enabled) {
        heatMapEnabled = enabled;
        return this;
    }

    public SAConfigOptions enableLog(boolean enabled) {
        logEnabled = enabled;
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        dataCollectDisabled = true;
        return this;
    }
}
