package com.zx.a.core;

import android.content.Context;
import android.os.Handler;

import com.zx.module.annotation.Java2C;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.StringDecoder;

public class SdkCore {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final class InstanceHolder {
        public static final SdkCore INSTANCE = new SdkCore();
    }

    public static final SdkCore getInstance() {
        if (!initialized.get()) {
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
            if (initialized.getAndSet(true)) {
                return;
            }
            AtomicInteger threadCounter = TaskDispatcher.threadCounter;
            TaskDispatcher.InstanceHolder.INSTANCE.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {

                        SdkInitializer.initialize(context);
                    } catch (Throwable ignored) {
                        ErrorReporter.report(ignored, LogBuilder.create(StringDecoder.decode("")));
                        initialized.set(false);
                        return;
                    }
                    try {
                        SdkCore.getService().start();
                    } catch (Throwable ignored) {
                    }

                }
            });
        } catch (Throwable error) {
            initialized.set(false);
            Logger2.logDebug(StringDecoder.decode("") + error);
        }
    }
}
