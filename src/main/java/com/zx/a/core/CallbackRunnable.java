/*
 * Runs one dispatch request on the service. Any failure becomes an onFailed call with code 10000
 * and the error message, and the error is then reported.
 */
package com.zx.a.core;

import com.zx.sdk.api.Callback;

import unnamed.StringDecoder;

public class CallbackRunnable implements Runnable {
    public final String key;
    public final Callback callback;

    public CallbackRunnable(SdkCore core, String key, Callback callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {

            // getService throws while permission is undecided or refused, which lands in the catch
            // below.
            SdkCore.getService().dispatch(key, callback);
        } catch (Throwable error) {
            if (this.callback != null) {

                this.callback.onFailed(10000, error.getMessage());
            }

            ErrorReporter.report(error, LogBuilder.of(StringDecoder.decode("")));
        }
    }
}
