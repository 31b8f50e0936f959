/*
 * Settles the permission state for one caller. An undecided state triggers a request on the main
 * handler with the activity; otherwise the wrapped callback hears authorized or unauthorized at
 * once. Errors are reported, but the callback is not told.
 */
package com.zx.a.core;

import android.app.Activity;
import android.os.Handler;

import com.zx.sdk.api.PermissionCallback;

import unnamed.StringDecoder;

public class PermissionRunnable implements Runnable {
    public final PermissionCallback callback;
    public final Activity activity;

    public PermissionRunnable(SdkCore core, PermissionCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {

        try {
            PermissionWrapper wrapper = new PermissionWrapper(callback);

            Handler mainHandler = PermissionSupport.mainHandler;
            PermissionSupport support = PermissionSupport.InstanceHolder.INSTANCE;
            if (support.shouldRequestPermission()) {
                // Posting to mainHandler runs the request task on that handler's thread, not on
                // the executor thread running this task.
                mainHandler.post(new PermissionRequestTask(support, activity, wrapper));
            } else if (support.isGranted()) {
                wrapper.onAuthorized();
            } else {
                wrapper.onUnauthorized();
            }
        } catch (Throwable error) {

            ErrorReporter.report(error, LogBuilder.of(StringDecoder.decode("")));
        }
    }
}
