/*
 * Static logging entry points gated by the enabled flag; as written, each of the four methods
 * discards its message whether or not the flag is set.
 */
package unnamed;

public final class LogUtils2 {
    public static boolean enabled = true;

    public static void logDebug(String message) {
        if (enabled) {
        }
    }

    public static void logInfo(String message) {
        if (enabled) {
        }
    }

    public static void logWarn(String message) {
        if (enabled) {
        }
    }

    public static void logError(String message) {
        if (enabled) {
        }
    }
}
