/*
 * Clears the in-memory page size to 0 and sets the stored secondary value to 0, reporting any
 * failure instead of throwing it.
 */
package com.zx.a.core;

import unnamed.StringDecoder;

public class ResetStateTask implements Runnable {
    public ResetStateTask(SdkCore sdkCore) {
    }

    @Override
    public void run() {
        try {
            // Set directly rather than through setQuality, so no row is written for it here.
            ConfigStore.pageSize = 0;
            StorageManager.Holder.INSTANCE.cacheStore.setSecondary(0);
        } catch (Throwable t) {
            ErrorReporter.report(t, LogBuilder.of(StringDecoder.decode("")));
        }
    }
}
