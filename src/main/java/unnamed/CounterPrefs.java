/*
 * Keeps an integer counter and other int values in one named SharedPreferences file, opened
 * through the application context held by RomPermissionManager. incrementCounter reads the current
 * value through readCounter and loadInt, adds one, and writes it back through saveInt. Each of
 * these calls getPreferences again rather than holding a preferences object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class CounterPrefs {

    /**
     * Name of the preferences file that getPreferences opens, so every read and write here goes to
     * this one file.
     */
    public static final String prefsName = StringDecoder.decode("");

    public static final String extraKeyOne = StringDecoder.decode("");

    public static final String spareKey01 = StringDecoder.decode("");

    public static final String spareKey02 = StringDecoder.decode("");

    public static final String spareKey03 = StringDecoder.decode("");

    public static final String spareKey04 = StringDecoder.decode("");

    /**
     * Key under which readCounter and incrementCounter keep the count.
     */
    public static final String counterKey = StringDecoder.decode("");

    public static final String spareKey05 = StringDecoder.decode("");

    public static final String spareKey06 = StringDecoder.decode("");

    public static final String spareKey07 = StringDecoder.decode("");

    public static final String spareKey08 = StringDecoder.decode("");

    public static final String spareKey09 = StringDecoder.decode("");

    public static final String spareKey10 = StringDecoder.decode("");

    public static final String spareKey11 = StringDecoder.decode("");

    public static final String spareKey12 = StringDecoder.decode("");

    public static final String spareKey13 = StringDecoder.decode("");

    public static final String spareKey14 = StringDecoder.decode("");

    public static final String spareKey15 = StringDecoder.decode("");

    public static final String spareKey16 = StringDecoder.decode("");

    public static void incrementCounter() {
        // A missing key reads as 0, so the first call stores 1, the next 2, and so on.
        int current = readCounter() + 1;
        saveInt(counterKey, current);
    }

    public static void saveInt(String key, int value) {
        // apply updates the in-memory value at once, so a following loadInt sees it, and writes it
        // to disk in the background.
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int loadInt(String key, int fallback) {
        return getPreferences().getInt(key, fallback);
    }

    public static SharedPreferences getPreferences() {
        Context context = RomPermissionManager.getInstance().getAppContext();
        // Opened with MODE_MULTI_PROCESS so that values written by other processes are reloaded
        // when the preferences are fetched.
        return context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
    }

    public static int readCounter() {
        // Returns 0 until a value has been stored.
        return loadInt(counterKey, 0);
    }
}
