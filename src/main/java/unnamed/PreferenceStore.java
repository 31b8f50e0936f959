package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file of the app; its static side keeps the risk-control token (the device black box)
 * with the time it was saved, and the time of the last sync.
 */
public class PreferenceStore {

    private static final String SDK_STORE = "sdk_store";
    private static final String KEY_TOKEN = "risk_token";
    private static final String KEY_TOKEN_TIME = "risk_token_time";
    private static final String KEY_LAST_SYNC = "last_sync_time";

    private final SharedPreferences prefs;

    public PreferenceStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private static SharedPreferences sdk() {
        return SdkInitializer.getAppContext().getSharedPreferences(SDK_STORE, Context.MODE_PRIVATE);
    }

    public static void saveToken(String token) {
        sdk().edit().putString(KEY_TOKEN, token).putLong(KEY_TOKEN_TIME, System.currentTimeMillis()).apply();
    }

    public static String getToken() {
        return sdk().getString(KEY_TOKEN, "");
    }

    public static long getTokenTime() {
        return sdk().getLong(KEY_TOKEN_TIME, 0L);
    }

    public static void saveLastSyncTime(long time) {
        sdk().edit().putLong(KEY_LAST_SYNC, time).apply();
    }

    public static long getLastSyncTime() {
        return sdk().getLong(KEY_LAST_SYNC, 0L);
    }
}
