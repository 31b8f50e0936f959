package com.zx.a.core;

import com.zx.sdk.api.ZXIDListener;

import unnamed.StringDecoder;

/**
 * ID查询任务
 */
public class IdQueryTask implements Runnable {
    /** 查询键 */
    public final String key;
    /** ID监听器 */
    public final ZXIDListener listener;

    public IdQueryTask(SdkCore service, String key, ZXIDListener listener) {
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            SdkContext service = SdkCore.getService();
            ZXIDListener listener = this.listener;
            String key = this.key;
            service.queryId(key, listener);
        } catch (Throwable e) {
            if (this.listener != null) {
                ZXIDListener listener2 = this.listener;
                listener2.onFailed(10000, e.getMessage());
            }
            ErrorReporter.report(e, LogBuilder.of(StringDecoder.decode("")));
        }
    }
}
