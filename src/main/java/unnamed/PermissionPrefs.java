package unnamed;

/** The app's settings store under the name the permission and tracking code uses: {@link KeyValueStore2}. */
public final class PermissionPrefs {

    private PermissionPrefs() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return KeyValueStore2.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        KeyValueStore2.putBoolean(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return KeyValueStore2.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        KeyValueStore2.putInt(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return KeyValueStore2.getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        KeyValueStore2.putLong(key, value);
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return KeyValueStore2.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        KeyValueStore2.putString(key, value);
    }
}
