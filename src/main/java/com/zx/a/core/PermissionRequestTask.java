package com.zx.a.core;

import android.app.Activity;
import android.app.AlertDialog;

import com.zx.sdk.api.PermissionCallback;

/** Asks the user whether the SDK may identify this device; the answer is kept and handed to the callback. */
public class PermissionRequestTask implements Runnable {
    public final PermissionSupport support;
    public final Activity activity;
    public final PermissionCallback callback;

    public PermissionRequestTask(PermissionSupport support, Activity activity, PermissionCallback callback) {
        this.support = support;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity)
                .setMessage("Allow this app to read the IDs of " + DeviceInfo.getDeviceName(activity) + "?")
                .setCancelable(false)
                .setPositiveButton("Allow", (dialog, which) -> ThreadPools.InstanceHolder.instance.serialExecutor.execute(
                        new PermissionGrantTask(SdkCore.getInstance(), callback)))
                .setNegativeButton("Refuse", (dialog, which) -> ThreadPools.InstanceHolder.instance.serialExecutor.execute(() -> {
                    new ResetStateTask(SdkCore.getInstance()).run();
                    callback.onUnauthorized();
                }))
                .show();
    }
}
