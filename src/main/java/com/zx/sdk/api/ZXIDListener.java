package com.zx.sdk.api;

/** Answer of an ID query. */
public interface ZXIDListener {
    void onSuccess(ZXID zxid);

    void onFailed(int code, String message);
}
