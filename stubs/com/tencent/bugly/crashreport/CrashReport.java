package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Tencent Bugly's crash reporter, which no registry serves: it keeps the app id and strategy it is
 * given; crashes go to the system's own handler as before and are not uploaded.
 */
public final class CrashReport {

    private static String appId;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        CrashReport.appId = appId;
        if (debug) {
            Log.d("CrashReport", "init " + appId + " channel " + strategy.appChannel);
        }
    }

    public static class UserStrategy {
        String appChannel;
        String deviceModel;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String channel) {
            appChannel = channel;
            return this;
        }

        public UserStrategy setDeviceModel(String model) {
            deviceModel = model;
            return this;
        }
    }
}
