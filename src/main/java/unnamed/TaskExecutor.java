package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay. */
public final class TaskExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static void schedule(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
