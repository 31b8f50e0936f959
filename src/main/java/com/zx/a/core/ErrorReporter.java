package com.zx.a.core;

/** Records an error that an SDK task caught. */
public class ErrorReporter {
    public static void report(Throwable error, StringBuilder where) {
        ZXLog.logWarn(where.toString(), error);
    }
}
