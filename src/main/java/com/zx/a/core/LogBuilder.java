package com.zx.a.core;

/** Starts the SDK's log and error texts. */
public class LogBuilder {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
