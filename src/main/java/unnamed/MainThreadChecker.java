/*
 * Reports whether the caller runs on the thread of the main Looper.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadChecker {

    public static boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        return mainLooper == Looper.myLooper();
    }
}
