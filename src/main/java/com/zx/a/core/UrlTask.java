/*
 * Hands the URL and callback to the service obtained from SdkCore. On any failure, a non-null
 * callback receives code 10000 with the exception message, and the error is reported. The core
 * argument is not kept.
 */
package com.zx.a.core;

import com.zx.sdk.api.Callback;

import unnamed.StringDecoder;

public class UrlTask implements Runnable {
    public final String url;
    public final Callback callback;

    public UrlTask(SdkCore core, String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            SdkCore.getService().request(url, callback);
        } catch (Throwable e) {
            if (null != callback) {
                callback.onFailed(10000, e.getMessage());
            }
            ErrorReporter.report(e,
                    LogBuilder.of(StringDecoder.decode(""))
            );
        }
    }
}
