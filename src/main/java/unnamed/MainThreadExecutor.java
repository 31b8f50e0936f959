package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs tasks on the main thread. */
public final class MainThreadExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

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
}
