/*
 * Runs on a worker thread after permission is granted: it sets the cache store's secondary value
 * to 1, starts the SDK service with the app context, then calls the callback.
 */
package com.zx.a.core;

import com.zx.sdk.api.PermissionCallback;

import unnamed.StringDecoder;

public class PermissionGrantTask implements Runnable {
    public final PermissionCallback callback;

    public PermissionGrantTask(SdkCore sdkCore, PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            StorageManager.Holder.INSTANCE.cacheStore.setSecondary(1);
            Logger2.logError(StringDecoder.decode(""));

            // A failed service init is only logged at debug level, so the callback still runs.
            try {
                SdkCore.getService().init(ConfigStore.appContext);
            } catch (Exception e) {
                Logger2.logDebug(e.getMessage());
            }

            // 权限生效的回调
            callback.onAuthorized();
        } catch (Throwable e) {
            // Any throwable, including one thrown by the callback, is reported here instead of
            // reaching the executing thread.
            ErrorReporter.report(e, LogBuilder.of(StringDecoder.decode("")));
        }
    }
}
