package com.zx.a.core;

/** Server command 1: fetch the configuration again. */
public class ServerCommand1Task implements Runnable {
    @Override
    public void run() {
        try {
            ConfigFetcher.fetchConfig();
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        }
    }
}
