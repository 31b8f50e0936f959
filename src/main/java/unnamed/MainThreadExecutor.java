package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on the main thread. */
public final class MainThreadExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    private MainThreadExecutor() {
    }

    /** Posts the task to the main thread. */
    public static void execute(Runnable task) {
        execute(task, false);
    }

    /** Runs the task now when on the main thread and {@code immediate}, else posts it there. */
    public static void execute(Runnable task, boolean immediate) {
        if (immediate && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void executeDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /** Runs the task on a background thread. */
    public static void executeInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }
}
