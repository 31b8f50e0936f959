package com.zx.a.core;

import android.util.Log;

/** Gives a LogPrinter its sink: the one handed in, else logcat. */
public class LogSinkWrapper {
    public static LogSink wrap(LogSink sink) {
        if (sink != null) {
            return sink;
        }
        return (level, tag, message) -> Log.println(level, tag, message);
    }
}
