package com.zx.a.core;

import unnamed.StringDecoder;

public class ResetStateTask implements Runnable {
    public ResetStateTask(SdkCore sdkCore) {
    }

    @Override
    public void run() {
        try {
            ConfigStore.pageSize = 0;
            StorageManager.InstanceHolder.instance.cacheStore.setSecondary(0);
        } catch (Throwable t) {
            ErrorReporter.report(t, LogBuilder.of(StringDecoder.decode("")));
        }
    }
}
