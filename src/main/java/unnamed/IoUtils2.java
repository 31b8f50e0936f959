/*
 * Static helpers for quiet closing, null-tolerant equality, empty checks and numeric clamping.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils2 {
    /**
     * Skips null; an IOException from close is printed, not rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Two nulls are equal via ==; a null a gives false.
     */
    public static boolean equalsSafe(Object a, Object b) {
        return a == b
                || (a != null && a.equals(b));

    }
    public static boolean isNullOrEmpty(@Nullable CharSequence str) {
        return str == null || str.length() == 0;
    }
    /**
     * Expects min <= max; e.g. clampInt(15, 0, 10) gives 10.
     */
    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }
}
