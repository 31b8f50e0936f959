/*
 * Keeps one process-wide Application reference and registers a single activity lifecycle tracker
 * on it, plus helpers that the tracker's callbacks use. The application comes from a passed
 * context, from the provider's onCreate, or by reflection when nothing is given. The tracker keeps
 * alive activities in recency order and counts started activities to report foreground and
 * background switches. It also hides the soft input while an activity is stopped, restores it 100
 * ms after resume, and clears input-method view references when an activity is destroyed. A
 * main-thread Handler and a three-thread executor are shared statically.
 */
package com.test.rommatch.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.StringDecoder;

/**
 * <pre>
 *     desc  : Utils初始化相关
 * </pre>
 */
public final class Utils {
    public static final String emptyString = StringDecoder.decode("");
    /**
     * A single static instance; setApplication moves it between applications, so its counters and
     * listener maps survive a swap and only the activity stack is cleared.
     */
    public static final ActivityLifecycleTracker lifecycleTracker = new ActivityLifecycleTracker();
    /**
     * Null until setApplication or getApp first runs; fixSoftInputLeak reaches it through getApp.
     */
    @SuppressLint("StaticFieldLeak")
    public static Application currentApplication;

    /**
     * Invoked by notifyDestroyed for every listener stored under the activity being destroyed.
     */
    public interface ActivityDestroyListener {
        void onActivityDestroyed(Activity activity);
    }

    /**
     * Runs from every onActivityCreated, so the animator field check is repeated for each new
     * activity.
     */
    public static void init() {
        fixAnimatorDurationScale();
    }

    /**
     * On the first call a null argument falls back to reflection, then the tracker is registered.
     * Later calls ignore null and any application of the same class. A different class unregisters
     * the tracker from the old application, empties the stack and registers on the new one, while
     * startedCount and the listener maps stay as they were.
     */
    public static void setApplication(Application application) {
        if (currentApplication == null) {
            if (application == null) {
                currentApplication = getApplicationByReflection();
            } else {
                currentApplication = application;
            }
            currentApplication.registerActivityLifecycleCallbacks(lifecycleTracker);
        } else {
            if (application == null || application.getClass() == currentApplication.getClass()) {
                return;
            }
            currentApplication.unregisterActivityLifecycleCallbacks(lifecycleTracker);
            lifecycleTracker.activityStack.clear();
            currentApplication = application;
            currentApplication.registerActivityLifecycleCallbacks(lifecycleTracker);
        }
    }

    /**
     * The application context is cast to Application, so a context whose application context is
     * not one throws ClassCastException; null falls back to reflection.
     */
    public static void initFromContext(Context context) {
        if (context == null) {
            setApplication(getApplicationByReflection());
        } else {
            setApplication((Application) context.getApplicationContext());
        }
    }

    /**
     * Loads a class named by a decoded string and calls a static no-argument method to get an
     * instance. It then calls a second no-argument method on that instance and casts the result to
     * Application. Reflective failures are only logged and fall through to the final throw, so
     * callers get a NullPointerException rather than a null result.
     */
    public static Application getApplicationByReflection() {
        try {
            Class<?> activityThread = Class.forName(StringDecoder.decode(""));
            Object thread = activityThread.getMethod(StringDecoder.decode("")).invoke(null);
            Object app = activityThread.getMethod(StringDecoder.decode("")).invoke(thread);
            if (app == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            return (Application) app;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException(StringDecoder.decode(""));
    }

    /**
     * When the platform creates this provider, onCreate binds Utils to the provider context's
     * application; returning true reports the provider as loaded.
     */
    public static final class FileProvider4UtilCode extends FileProvider {
        @Override
        public boolean onCreate() {
            initFromContext(getContext());
            return true;
        }
    }

    /**
     * Lazy lookup: a reflective result is passed to setApplication so the tracker gets registered
     * before the result is returned.
     */
    public static Application getApp() {
        if (currentApplication != null) {
            return currentApplication;
        }
        Application app = getApplicationByReflection();
        setApplication(app);
        return app;
    }

    /**
     * On API 26 and above with animators enabled it returns at once. Otherwise it reflects a
     * static Float field of ValueAnimator named by a decoded string and replaces an exact 0.0 with
     * 1f. A missing field or denied access is only logged.
     */
    public static void fixAnimatorDurationScale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ValueAnimator.areAnimatorsEnabled()) {
            return;
        }
        try {
            Field mDurationScale = ValueAnimator.class.getDeclaredField(StringDecoder.decode(""));
            mDurationScale.setAccessible(true);
            if (((Float) mDurationScale.get(null)).floatValue() == 0.0F) {
                mDurationScale.set(null, 1f);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always posts to the main looper, whatever thread calls it.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * Registered as lifecycle callbacks on the current Application; every field is public and
     * mutated only from these callbacks and the methods below.
     */
    public static class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        // alive activities, the most recently used one last
        public final LinkedList<Activity> activityStack = new LinkedList<>();
        // number of started activities
        public int startedCount = 0;
        // negative while activities are restarting for a configuration change
        public int changingConfigCount = 0;
        // app foreground or background changed listeners
        public final Map<Object, AppStateListener> foregroundListeners = new HashMap<>();
        // activity destroy listeners
        public final Map<Activity, Set<ActivityDestroyListener>> destroyListeners = new HashMap<>();

        /**
         * Set when a non-configuration stop brings startedCount to 0 or below, and cleared by the
         * next resume, which also fires the foreground event.
         */
        public boolean isInBackground = false;

        /**
         * Keys are matched by identity. Each matching entry's listeners run, and the entry is then
         * removed through the iterator, which avoids a ConcurrentModificationException. Entries
         * for other activities stay.
         */
        public final void notifyDestroyed(Activity activity) {
            for (Iterator<Map.Entry<Activity, Set<ActivityDestroyListener>>> iterator = destroyListeners.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<Activity, Set<ActivityDestroyListener>> entry = iterator.next();
                if (entry.getKey() == activity) {
                    for (ActivityDestroyListener listener : entry.getValue()) {
                        listener.onActivityDestroyed(activity);
                    }
                    iterator.remove();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            init();
            // Newly created activities enter the stack even while in background, unlike
            // onActivityStarted.
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // While in background a started activity is not reordered; the following resume
            // reorders it anyway.
            if (!isInBackground) {
                moveToTop(activity);
            }
            // A configuration-change stop decremented changingConfigCount instead of startedCount,
            // so the matching restart pays that back. Example: one activity rotates; its stop
            // gives changingConfigCount -1 with startedCount still 1, the restart returns it to 0,
            // and no background event fires.
            if (changingConfigCount < 0) {
                ++changingConfigCount;
            } else {
                ++startedCount;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
            if (isInBackground) {
                isInBackground = false;
                dispatchForegroundChanged(true);
            }
            // Restores the soft input mode saved by the last stop, if any.
            adjustSoftInputMode(activity, false);
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity.isChangingConfigurations()) {
                --changingConfigCount;
            } else {
                --startedCount;
                // Example: the only visible activity stops, startedCount goes from 1 to 0, and the
                // app is reported as backgrounded.
                if (startedCount <= 0) {
                    isInBackground = true;
                    dispatchForegroundChanged(false);
                }
            }
            // Runs on every stop, configuration changes included, so the saved mode is always the
            // one in effect just before the stop.
            adjustSoftInputMode(activity, true);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Stack removal comes before the destroy listeners run, so they see the stack without
            // this activity.
            activityStack.remove(activity);
            notifyDestroyed(activity);
            Utils.fixSoftInputLeak(activity.getWindow());
        }

        public final void moveToTop(Activity activity) {
            // Activities whose class name equals the decoded string never enter the stack.
            if (StringDecoder.decode("").equals(activity.getClass().getName())) {
                return;
            }
            // An existing activity moves to the tail and a new one is appended, so getLast is the
            // most recently tracked activity; getLast cannot fail here because contains already
            // found an element.
            if (activityStack.contains(activity)) {
                if (!activityStack.getLast().equals(activity)) {
                    activityStack.remove(activity);
                    activityStack.addLast(activity);
                }
            } else {
                activityStack.addLast(activity);
            }
        }

        /**
         * On stop, it stores the window's softInputMode in the decor view tag under key -123 and
         * forces the mode to always hidden. View.setTag(int, Object) only accepts keys whose top
         * byte is at least 2, and -123 >>> 24 is 255, so the key passes. On resume without a
         * stored Integer (never stopped) it does nothing; otherwise the mode is restored 100 ms
         * later on the main handler. The tag is kept, so every later resume restores the same
         * value.
         */
        public final void adjustSoftInputMode(Activity topActivity, boolean isOnStop) {
            if (isOnStop) {
                int mode = topActivity.getWindow().getAttributes().softInputMode;
                topActivity.getWindow().getDecorView().setTag(-123, mode);
                topActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                Object tag = topActivity.getWindow().getDecorView().getTag(-123);
                if (!(tag instanceof Integer)) {
                    return;
                }
                final int mode = (int) tag;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        topActivity.getWindow().setSoftInputMode(mode);
                    }
                }, 100L);
            }
        }

        /**
         * Does nothing when no listener is registered; otherwise calls onForeground or
         * onBackground on the listeners in HashMap iteration order, which is unspecified.
         */
        public final void dispatchForegroundChanged(boolean isForeground) {
            if (foregroundListeners.isEmpty()) {
                return;
            }
            for (AppStateListener listener : foregroundListeners.values()) {
                if (listener == null) {
                    return;
                }
                if (isForeground) {
                    listener.onForeground();
                } else {
                    listener.onBackground();
                }
            }
        }

    }

    /**
     * Receives the tracker's foreground and background events.
     */
    public interface AppStateListener {
        void onForeground();

        void onBackground();
    }

    public static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Built during class initialization on the main looper, so it is usable from any thread;
     * postDelayed depends on it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // clears input method fields that still reference a view of the given window
    public static void fixSoftInputLeak(final Window window) {
        // getApp may itself run the reflective application lookup. The system service name is
        // decoded and the result is cast to InputMethodManager.
        InputMethodManager imm = (InputMethodManager) getApp().getSystemService(StringDecoder.decode(""));
        if (imm == null) {
            return;
        }
        // Each decoded name is a declared field of InputMethodManager that is read reflectively.
        String[] viewArr = {StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")};
        for (String view : viewArr) {
            // Any failure for one name, such as the field being absent, is swallowed so that the
            // remaining names are still tried.
            try {
                Field field = InputMethodManager.class.getDeclaredField(view);
                if (field == null) {
                    continue;
                }
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj_get = field.get(imm);
                if (obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    // Comparing root views matches any view inside the destroyed window; only such
                    // a field is nulled.
                    if (v_get.getRootView() == window.getDecorView().getRootView()) {
                        field.set(imm, null);
                    }
                }
            } catch (Throwable t) {

            }
        }
    }


}
