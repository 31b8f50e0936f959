package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file of the app: records of requests, counters and flags. As in MMKV, a typed read of a key
 * that holds a value of another type answers the default.
 */
public class PermissionRecordStore {

    private final SharedPreferences prefs;

    public PermissionRecordStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public String getString(String key) {
        return typed(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return typed(key, defaultValue);
    }

    /** A switch that is off until set. */
    public boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public int getInt(String key) {
        return typed(key, 0);
    }

    public void setInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return typed(key, 0L);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    @SuppressWarnings("unchecked")
    private <T> T typed(String key, T defaultValue) {
        Object value = prefs.getAll().get(key);
        return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
    }
}
