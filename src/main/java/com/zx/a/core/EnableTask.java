/*
 * Stores the given flag into the secure cache as quality 1 or 0, and reports any failure instead
 * of throwing it; the core argument is not kept.
 */
package com.zx.a.core;

import unnamed.StringDecoder;

public class EnableTask implements Runnable {
    public final boolean enabled;

    public EnableTask(SdkCore core, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void run() {
        try {
            StorageManager.Holder.INSTANCE.cacheStore.setQuality(enabled ? 1 : 0);
        } catch (Throwable e) {
            ErrorReporter.report(e,
                    LogBuilder.of(StringDecoder.decode(""))
            );
        }
    }
}
