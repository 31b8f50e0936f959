package unnamed;

import android.os.CountDownTimer;

/**
 * A countdown that ticks every interval and then finishes with the number of ticks it made; started again it
 * begins anew. It runs on the main thread.
 */
public abstract class TickTimer {
    private final long millisInFuture;
    private final long interval;
    private CountDownTimer timer;
    private int ticks;

    public TickTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onFinish(int progress);

    public abstract void onTick(long millisUntilFinished);

    public final synchronized void start() {
        cancel();
        ticks = 0;
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                ticks++;
                TickTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                TickTimer.this.onFinish(ticks);
            }
        }.start();
    }

    public final synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
