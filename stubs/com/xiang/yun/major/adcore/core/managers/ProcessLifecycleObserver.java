package com.xiang.yun.major.adcore.core.managers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvevan.major.base.utils.CommonApp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppStateListener;

/**
 * Stand-in for the in-house ad SDK's process watcher (com.xiang.yun, on no registry): counts the app's started
 * activities and tells its listeners when the app comes to the foreground (the first one starts) and goes to the
 * background (the last one stops). There is one for the running application (a new start of the app, as each test
 * is, gets a new one).
 */
public class ProcessLifecycleObserver implements Application.ActivityLifecycleCallbacks {
    private static volatile ProcessLifecycleObserver instance;

    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Application app;
    private int started;

    private ProcessLifecycleObserver(Application app) {
        this.app = app;
    }

    public static ProcessLifecycleObserver getInstance() {
        Application app = (Application) CommonApp.getInstance().getContext().getApplicationContext();
        synchronized (ProcessLifecycleObserver.class) {
            if (instance == null || instance.app != app) {
                ProcessLifecycleObserver observer = new ProcessLifecycleObserver(app);
                app.registerActivityLifecycleCallbacks(observer);
                instance = observer;
            }
        }
        return instance;
    }

    public void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (started++ == 0) {
            for (AppStateListener listener : listeners) {
                listener.onAppStateChanged(true);
            }
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (started > 0 && --started == 0) {
            for (AppStateListener listener : listeners) {
                listener.onAppStateChanged(false);
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
