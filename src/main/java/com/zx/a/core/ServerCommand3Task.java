package com.zx.a.core;

import java.nio.charset.StandardCharsets;

/** Server command 3: fetch new key material (used for the channel entries of the configuration). */
public class ServerCommand3Task implements Runnable {
    @Override
    public void run() {
        try {
            BaseApi.keyBytes = KeyFetcher.fetchKey().getBytes(StandardCharsets.UTF_8);
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        }
    }
}
