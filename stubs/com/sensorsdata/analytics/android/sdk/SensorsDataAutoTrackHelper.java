package com.sensorsdata.analytics.android.sdk;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Stand-in for the Sensors Analytics SDK's auto-track hooks (com.sensorsdata.analytics.android.sdk; the
 * registry serves no build of it): a click or a selected tab becomes a logged event, sent nowhere.
 */
public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
        SensorsDataAPI.sharedInstance().track("view_click " + (view == null ? null : view.getClass().getSimpleName()));
    }

    public static void trackTabLayoutSelected(Object listener, TabLayout.Tab tab) {
        SensorsDataAPI.sharedInstance().track("tab_selected " + (tab == null ? null : tab.getText()));
    }
}
