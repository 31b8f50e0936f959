package com.zx.module.base;

/** A module's one-string answer. */
public interface Callback {
    void callback(String result);
}
