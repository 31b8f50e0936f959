package com.zx.a.core;

/** Prints one log entry. */
public interface Logger3 {
    void println(int level, String tag, String message, Throwable where);
}
