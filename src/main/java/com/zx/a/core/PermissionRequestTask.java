package com.zx.a.core;

import android.app.Activity;

import com.zx.sdk.api.PermissionCallback;

/** Asks the user with the SDK's ActionSheetDialog: the middle choice grants, the bottom one refuses. */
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
        ActionSheetDialog dialog = new ActionSheetDialog(activity);
        dialog.middleClickListener = v -> {
            dialog.dismiss();
            ThreadPools.InstanceHolder.instance.serialExecutor.execute(
                    new PermissionGrantTask(SdkCore.getInstance(), callback));
        };
        dialog.bottomClickListener = v -> {
            dialog.dismiss();
            ThreadPools.InstanceHolder.instance.serialExecutor.execute(() -> {
                new ResetStateTask(SdkCore.getInstance()).run();
                callback.onUnauthorized();
            });
        };
        dialog.show();
    }
}
