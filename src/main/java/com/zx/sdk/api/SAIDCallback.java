package com.zx.sdk.api;

/** Answer of an SAID request. */
public interface SAIDCallback {
    void onSuccess(String said);

    void onFailed(int code, String message);
}
