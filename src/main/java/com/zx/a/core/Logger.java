package com.zx.a.core;

import android.util.Log;

/** The SDK's logger: a debug switch and a lowest level in front of a LogPrinter. */
public class Logger {
    public final LogPrinter printer = new LogPrinter(null);
    public boolean debug;
    public int level;

    /** Passes an entry on to the printer when debugging is on and the level is high enough. */
    public final Logger3 delegate = (level, tag, message, where) -> {
        if (debug && level >= this.level) {
            printer.println(level, tag, message, where);
        }
    };

    public void setTag(String tag) {
        printer.tag = tag;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void log(String message) {
        delegate.println(Log.DEBUG, null, message, null);
    }
}
