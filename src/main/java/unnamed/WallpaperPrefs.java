/*
 * Stores dynamic wallpaper settings in one SharedPreferences file, which is fetched anew on each
 * call in multi-process mode. Generic typed put and get helpers supply fixed defaults, and
 * wallpaper-specific accessors are built on top of them. Setting the home or lock wallpaper writes
 * only when the value changes, and on a change it also stamps that screen's set time. Every write
 * uses apply, so callers get no success result.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class WallpaperPrefs {
    /**
     * Every helper reads or writes this single file, so all keys share one namespace.
     */
    public static final String SHARE_WALLPAPER_PRE_NAME = "share_wallpaper_data";
    public static final String KEY_DYNAMIC_WALLPAPER = "key_dynamic_wallpaper";
    public static final String KEY_DYNAMIC_WALLPAPER_LOCK = "key_dynamic_wallpaper_lock";
    public static final String KEY_DYNAMIC_WALLPAPER_SET_TIME = "key_dynamic_wallpaper_set_time";
    public static final String KEY_DYNAMIC_WALLPAPER_SET_TIME_LOCK = "key_dynamic_wallpaper_set_time_lock";
    public static final String KEY_DYNAMIC_WALLPAPER_AUTO = "key_dynamic_wallpaper_auto";
    public static final String KEY_DYNAMIC_WALLPAPER_MUTE = "key_dynamic_wallpaper_mute";
    public static final String KEY_DYNAMIC_WALLPAPER_MUTE_LOCK = "key_dynamic_wallpaper_mute_lock";
    public static final String KEY_DYNAMIC_WALLPAPER_CHANGE_FREQUENCE = "key_dynamic_wallpaper_change_frequence";
    /**
     * Private, so it is reached only through setCurrentPosition and getCurrentPosition.
     */
    private static final String KEY_DYNAMIC_WALLPAPER_CURRENT_POSITION = "key_dynamic_wallpaper_current_position";

    public static SharedPreferences getPrefs(Context context) {
        // MODE_MULTI_PROCESS asks the platform to reload the file when another process may have
        // changed it, which is why the file is fetched again on each call instead of being cached.
        return context.getSharedPreferences(SHARE_WALLPAPER_PRE_NAME, Context.MODE_MULTI_PROCESS);
    }

    public static void putBoolean2(String key, boolean value, Context context) {
        // apply updates the in-memory copy at once and writes to disk in the background.
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString2(String key, String value, Context context) {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void putInt2(String key, int value, Context context) {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean2(String key, boolean defaultVal, Context context) {
        return getPrefs(context).getBoolean(key, defaultVal);
    }

    public static long getLong2(String key, long defaultVal, Context context) {
        return getPrefs(context).getLong(key, defaultVal);
    }

    /**
     * A key that was never saved reads as 0.
     */
    public static long getLongOrZero(String key, Context context) {
        return getLong2(key, 0, context);
    }
    public static int getInt2(String key, Context context) {
        // A missing int reads as 0, so position 0 and an unset position cannot be told apart.
        return getPrefs(context).getInt(key, 0);
    }

    public static String getString2(String key, Context context) {
        return getPrefs(context).getString(key, "");
    }

    public static void setWallpaper(String wallpaper, Context context) {
        // An unchanged value skips both writes, so setting the same wallpaper twice keeps the
        // first set time.
        if (!TextUtils.equals(wallpaper, getWallpaper(context))) {
            putString2(KEY_DYNAMIC_WALLPAPER, wallpaper, context);
            // The set time is stored in milliseconds since the epoch.
            saveSetTime(System.currentTimeMillis(), context);
        }
    }

    public static void setCurrentPosition(int position, Context context) {
        putInt2(KEY_DYNAMIC_WALLPAPER_CURRENT_POSITION, position, context);
    }

    public static int getCurrentPosition(Context context) {
        return getInt2(KEY_DYNAMIC_WALLPAPER_CURRENT_POSITION, context);
    }

    public static String getWallpaper(Context context) {
        return getString2(KEY_DYNAMIC_WALLPAPER, context);
    }

    public static String getLockWallpaper(Context context) {
        return getString2(KEY_DYNAMIC_WALLPAPER_LOCK, context);
    }
    public static void setLockWallpaper(String wallpaper, Context context) {
        // Same rule as setWallpaper, but the lock-screen value and time go under their own keys.
        if (!TextUtils.equals(wallpaper, getLockWallpaper(context))) {
            putString2(KEY_DYNAMIC_WALLPAPER_LOCK, wallpaper, context);
            saveLockSetTime(System.currentTimeMillis(), context);
        }
    }

    public static boolean isMute(Context context) {
        // Muted by default when never set; auto change, by contrast, defaults to off.
        return getBoolean2(KEY_DYNAMIC_WALLPAPER_MUTE, true, context);
    }
    public static boolean isAutoChange(Context context) {
        return getBoolean2(KEY_DYNAMIC_WALLPAPER_AUTO, false, context);
    }

    public static long getSetTime(Context context) {
        return getLongOrZero(KEY_DYNAMIC_WALLPAPER_SET_TIME, context);
    }

    public static void setMute(boolean mute, Context context) {
        putBoolean2(KEY_DYNAMIC_WALLPAPER_MUTE, mute, context);
    }
    public static void setMuteLock(boolean mute, Context context) {
        putBoolean2(KEY_DYNAMIC_WALLPAPER_MUTE_LOCK, mute, context);
    }

    public static void saveLong(String key, long value, Context context) {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void saveLockSetTime(long time, Context context) {
        saveLong(KEY_DYNAMIC_WALLPAPER_SET_TIME_LOCK, time, context);
    }
    public static void saveSetTime(long time, Context context) {
        saveLong(KEY_DYNAMIC_WALLPAPER_SET_TIME, time, context);
    }

    public static long getChangeFrequency(Context context) {
        // Defaults to 60*60*1000 = 3,600,000 ms, one hour, when no frequency has been saved.
        return getLong2(KEY_DYNAMIC_WALLPAPER_CHANGE_FREQUENCE, 60*60*1000, context);
    }
}
