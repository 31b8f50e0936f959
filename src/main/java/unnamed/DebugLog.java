/*
 * Provides a tag and a log method whose arguments go unused; it prints only when the clock reads
 * below the SDK level.
 */
package unnamed;

import android.os.Build;

public class DebugLog {
    public static final String TAG = StringDecoder.decode("");

    public static void log(boolean enabled, int level, String logstr, boolean appended) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
        {
            System.out.println("i am a java");
        }
    }
}
