/*
 * Maps the boolean to 1 or 0 and, only when that differs from ConfigStore.retryLimit, updates the
 * field and persists it as text in cache slot 20; failures are reported, not thrown.
 */
package com.zx.a.core;

import unnamed.StringDecoder;

public class FlagTask implements Runnable {
    public final boolean status;

    public FlagTask(SdkCore core, boolean status) {
        this.status = status;
    }

    @Override
    public void run() {
        try {
            SecureCacheStore storage = StorageManager.Holder.INSTANCE.cacheStore;
            int newFlag = status ? 1 : 0;
            // Skips the write when unchanged. For example, true with retryLimit already 1 stores
            // nothing, while a held value of 5 is replaced by 1.
            if (newFlag != ConfigStore.retryLimit) {
                ConfigStore.retryLimit = newFlag;
                storage.insertValue(20
                        , ConfigStore.retryLimit + ""
                        , false);
            }
        } catch (Throwable e) {
            ErrorReporter.report(e,
                    LogBuilder.of(StringDecoder.decode(""))
            );
        }
    }
}
