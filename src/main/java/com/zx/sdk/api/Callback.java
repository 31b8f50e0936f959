package com.zx.sdk.api;

/** Answer of an SDK call that yields one string. */
public interface Callback {
    void onSuccess(String result);

    void onFailed(int code, String message);
}
