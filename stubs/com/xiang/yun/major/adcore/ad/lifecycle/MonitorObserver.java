package com.xiang.yun.major.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.AppStartController;
import unnamed.StatsListener;

/**
 * Stand-in for the in-house ad SDK's listener watcher (com.xiang.yun, on no registry): a revenue-stats listener
 * tied to a screen is dropped when the screen is destroyed, registered or still waiting for the start.
 */
public class MonitorObserver implements DefaultLifecycleObserver {
    private final Runnable onDestroy;

    private MonitorObserver(Runnable onDestroy) {
        this.onDestroy = onDestroy;
    }

    public static MonitorObserver forListener(StatsListener listener) {
        return new MonitorObserver(() -> AppStartController.removeListener(listener));
    }

    public static MonitorObserver forPendingListener(LifecycleOwner owner, StatsListener listener) {
        return new MonitorObserver(() -> AppStartController.removeObserver(owner, listener));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        onDestroy.run();
    }
}
