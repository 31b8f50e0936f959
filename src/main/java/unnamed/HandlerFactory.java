package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

/** Handlers on threads of their own, and the log of what runs on them. */
public final class HandlerFactory {
    private HandlerFactory() {
    }

    public static Handler create(String name) {
        HandlerThread thread = new HandlerThread(name.isEmpty() ? "sdk-events" : name);
        thread.start();
        return new Handler(thread.getLooper());
    }

    public static void log(String message) {
        Log.d("SdkEvents", message);
    }
}
