package unnamed;

import android.util.Log;

/**
 * Writes a warning to the system log under a tag.
 */
public class LogUtils {

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
