package cn.shuzilm.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Shuzilm device-ID SDK (no registry serves it). It answers its open id: a random id made
 * once per install and kept, handed to the listener on the caller's thread. There is no HMS id here (the
 * listener gets "").
 */
public final class Main {

    private static final String PREFS = "shuzilm";
    private static final String KEY_ID = "open_id";
    private static Context appContext;

    private Main() {
    }

    public static void init(Context context, String appId) {
        appContext = context.getApplicationContext();
    }

    public static void setConfig(String key, String value) {
    }

    public static void getOpenAnmsID(Context context, Listener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_ID, id).apply();
        }
        listener.handler(id);
    }

    public static void getHMSOpenAnmsID(Context context, Listener listener) {
        listener.handler("");
    }
}
