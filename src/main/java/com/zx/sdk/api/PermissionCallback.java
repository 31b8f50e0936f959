package com.zx.sdk.api;

/** The user's answer to the SDK's authorization request. */
public interface PermissionCallback {
    void onAuthorized();

    void onUnauthorized();
}
