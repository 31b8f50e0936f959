package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on the main thread or on a background thread. */
public final class ThreadUtils3 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private ThreadUtils3() {
    }

    /** Runs on the main thread: at once when called there, else posted. */
    public static void execute(Runnable task) {
        post(task, true);
    }

    /** Posts to the main thread; with {@code immediately}, a call on the main thread runs at once. */
    public static void post(Runnable task, boolean immediately) {
        if (immediately && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }
}
