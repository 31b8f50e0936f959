package com.zx.a.core;

/** Where formatted log lines end up. */
public interface LogSink {
    void log(int level, String tag, String message);
}
