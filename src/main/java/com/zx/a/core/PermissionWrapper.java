package com.zx.a.core;

import com.zx.sdk.api.PermissionCallback;

/** Hands the answer to the app's callback on the main thread. */
public class PermissionWrapper implements PermissionCallback {
    public final PermissionCallback callback;

    public PermissionWrapper(PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthorized() {
        if (callback != null) {
            PermissionSupport.mainHandler.post(callback::onAuthorized);
        }
    }

    @Override
    public void onUnauthorized() {
        if (callback != null) {
            PermissionSupport.mainHandler.post(callback::onUnauthorized);
        }
    }
}
