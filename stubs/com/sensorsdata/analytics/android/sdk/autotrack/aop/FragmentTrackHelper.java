package com.sensorsdata.analytics.android.sdk.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Stand-in for the Sensors Analytics SDK's fragment page-view hooks (com.sensorsdata.analytics.android.sdk;
 * the registry serves no build of it): a resumed fragment becomes a logged page view, sent nowhere.
 */
public class FragmentTrackHelper {
    public static void trackFragmentResume(Object fragment) {
        SensorsDataAPI.sharedInstance().track("fragment_view " + fragment.getClass().getSimpleName());
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
