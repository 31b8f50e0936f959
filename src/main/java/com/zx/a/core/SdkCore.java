/*
 * Entry point of the SDK: init starts background initialization once, and the instance methods
 * wrap each app call in a task on the shared executor. initialized gates getInstance and is set as
 * soon as init runs. It is cleared again if scheduling or SdkInitializer.initialize fails, so a
 * later init can retry. getService adds a second gate: it returns the service only after
 * permission has been decided and granted.
 */
package com.zx.a.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.zx.module.annotation.Java2C;
import com.zx.sdk.api.Callback;
import com.zx.sdk.api.PermissionCallback;
import com.zx.sdk.api.SAIDCallback;
import com.zx.sdk.api.ZXIDChangedListener;
import com.zx.sdk.api.ZXIDListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

public class SdkCore {

    /**
     * Set at the start of init, before initialization finishes, so getInstance can succeed while
     * setup is still queued.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final class InstanceHolder {
        public static final SdkCore INSTANCE = new SdkCore();
    }

    public static final SdkCore getInstance() {
        if (!initialized.get()) {
            // Calling getInstance before init throws.
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        return InstanceHolder.INSTANCE;
    }

    @Java2C.Method2C
    public native String a(String data, String salt) throws Throwable;

    public static SdkContext getService() {

        // reads a static field first so that the owning class gets initialized
        Handler mainHandler = PermissionSupport.mainHandler;
        PermissionSupport support = PermissionSupport.InstanceHolder.INSTANCE;
        // An undecided permission and a refused one each throw a RuntimeException, which the task
        // runnables turn into callback failures.
        if (support.shouldRequestPermission()) {
            throw new RuntimeException(StringDecoder.decode(""));
        } else if (!support.isGranted()) {
            throw new RuntimeException(StringDecoder.decode(""));
        } else {
            AtomicBoolean enabled = SdkContext.enabled;
            return SdkContext.InstanceHolder.INSTANCE;
        }
    }

    public static void init(final Context context) {
        try {
            // getAndSet makes every call after the first, concurrent ones included, return at
            // once.
            if (initialized.getAndSet(true)) {
                return;
            }
            AtomicInteger threadCounter = ThreadPools.threadCounter;
            // Initialization goes to the same executor that app tasks use later, so those tasks
            // queue behind it.
            ThreadPools.InstanceHolder.instance.serialExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {

                        SdkInitializer.initialize(context);
                    } catch (Throwable ignored) {
                        ErrorReporter.report(ignored, LogBuilder.of(StringDecoder.decode("")));
                        // Clearing the flag after a failed initialize lets init be called again;
                        // start is skipped in that case.
                        initialized.set(false);
                        return;
                    }
                    try {
                        // A failure in start is ignored and leaves initialized true.
                        SdkCore.getService().start();
                    } catch (Throwable ignored) {
                    }

                }
            });
        } catch (Throwable error) {
            // Reached if scheduling itself fails; the flag is cleared so init can retry.
            initialized.set(false);
            Logger2.logDebug(StringDecoder.decode("") + error);
        }
    }

    // The app's calls: each runs as a task on the SDK's serial thread.
    private void post(Runnable task) {
        ThreadPools.InstanceHolder.instance.serialExecutor.execute(task);
    }

    public void queryId(String key, ZXIDListener listener) {
        post(new IdQueryTask(this, key, listener));
    }

    public void loadId(Context context, Callback callback) {
        post(new IdLoadTask(this, context, callback));
    }

    public void addIdChangedListener(String key, ZXIDChangedListener listener) {
        post(new IdChangedRegistration(this, key, listener));
    }

    public void request(String url, Callback callback) {
        post(new UrlTask(this, url, callback));
    }

    public void dispatch(String text, Callback callback) {
        post(new CallbackRunnable(this, text, callback));
    }

    public void requestSaid(String appId, String appKey, String uid, String appVersion, String ticket,
                            String extra, SAIDCallback callback) {
        post(new SaidRunnable(this, appId, appKey, uid, appVersion, ticket, extra, callback));
    }

    public void checkPermission(Activity activity, PermissionCallback callback) {
        post(new PermissionRunnable(this, callback, activity));
    }

    public void grantPermission(PermissionCallback callback) {
        post(new PermissionGrantTask(this, callback));
    }

    public void revokePermission() {
        post(new ResetStateTask(this));
    }

    public void setEnabled(boolean enabled) {
        post(new EnableTask(this, enabled));
    }

    public void setFlag(boolean flag) {
        post(new FlagTask(this, flag));
    }
}
