/*
 * Records the current time in KeyValueStore2 under a key, reads it back, and tests whether that
 * saved time is more than two days old.
 */
package unnamed;

public class CacheTimeUtils {
    public static long getTimestamp(String key) {
        return KeyValueStore2.getLong(key);
    }

    public static void saveTimestamp(String key) {
        KeyValueStore2.putLong(key, System.currentTimeMillis());
    }

    public static boolean isExpired(String key) {
        // 172800000 ms is 48 × 3600 × 1000, so 48 hours; the test below is strict, so exactly 48
        // hours elapsed is not yet expired.
        long twoDays = 172800000L;
        return System.currentTimeMillis() - CacheTimeUtils.getTimestamp(key) > twoDays;
    }
}
