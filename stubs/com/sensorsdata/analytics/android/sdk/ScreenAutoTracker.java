package com.sensorsdata.analytics.android.sdk;

/**
 * Stand-in for the Sensors Analytics SDK's interface of screens that name their own page address
 * (com.sensorsdata.analytics.android.sdk; the registry serves no build of it).
 */
public interface ScreenAutoTracker {
    String getScreenUrl();
}
