/*
 * Static wrappers over one app-private SharedPreferences file named by PREFS_NAME, reached through
 * the app context from Utils.getApp. Writes use apply, so the disk write is queued asynchronously,
 * while reads see the in-memory value immediately.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class PreferenceUtils {
    public static final String PREFS_NAME = StringDecoder.decode("");


    public static void putInt3(String key, int value) {
        getPrefs().edit().putInt(key, value).apply();
    }

    public static void putLong2(String key, long value) {
        getPrefs().edit().putLong(key, value).apply();
    }

    public static int getInt3(String key, int defaultVal) {
        return getPrefs().getInt(key, defaultVal);
    }

    public static void putBoolean3(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean3(String key, boolean defaultVal) {
        return getPrefs().getBoolean(key, defaultVal);
    }

    /**
     * A missing key reads as 0.
     */
    public static long getLong3(String key) {
        return getPrefs().getLong(key, 0);
    }

    public static SharedPreferences getPrefs() {
        return Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
