package com.zx.sdk.api;

/** Told once when the IDs were refreshed. */
public interface ZXIDChangedListener {
    void onChange(ZXID zxid);
}
