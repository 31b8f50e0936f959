package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread after a delay and then at a fixed period, while started. */
public class TaskScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable task;
    private long delayMillis;
    private long periodMillis;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                task.run();
                handler.postDelayed(this, periodMillis);
            }
        }
    };

    /** Sets the task, its first delay and its period; it runs once started. */
    public void schedule(Runnable task, long delayMillis, long periodMillis) {
        this.task = task;
        this.delayMillis = delayMillis;
        this.periodMillis = periodMillis;
    }

    public void start() {
        if (!running && task != null) {
            running = true;
            handler.postDelayed(tick, delayMillis);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
