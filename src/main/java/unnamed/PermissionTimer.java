package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the ROM guide's permissions while the user turns them on: once a second, up to a number of seconds,
 * it reports the seconds gone to the progress listener and ends as soon as all are granted, or when the time is up.
 */
public class PermissionTimer {
    private final int seconds;
    private int elapsed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ContextPresenter.ProgressListener progressListener;

    public PermissionTimer(int seconds, int elapsed) {
        this.seconds = seconds;
        this.elapsed = elapsed;
    }

    public void setProgressListener(ContextPresenter.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void start(Activity activity, PermissionCallback2 callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                elapsed++;
                if (progressListener != null) {
                    progressListener.onProgress(elapsed);
                }
                boolean granted = PermissionHelper4.areAllGranted();
                if (granted || elapsed >= seconds || activity.isFinishing()) {
                    if (callback != null) {
                        callback.onResult(granted);
                    }
                } else {
                    handler.postDelayed(this, 1000L);
                }
            }
        }, 1000L);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
