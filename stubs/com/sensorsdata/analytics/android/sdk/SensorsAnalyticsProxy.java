package com.sensorsdata.analytics.android.sdk;

/** Stand-in for the Sensors Analytics SDK's API proxy (see SensorsDataAPI): it stands for the API instance it wraps. */
public class SensorsAnalyticsProxy {
    final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        this.api = api;
    }
}
