/*
 * Carries one SAID request's arguments onto the executor and forwards them to the service's
 * requestSaid. When the service is unavailable or the call throws, the callback gets onFailed with
 * code 10000 and the error message, and the error is reported.
 */
package com.zx.a.core;

import com.zx.sdk.api.SAIDCallback;

import unnamed.StringDecoder;

public class SaidRunnable implements Runnable {
    public final String appId;
    public final String appKey;
    public final String uid;
    public final String appVersion;
    public final String ticket;
    public final String extra;
    public final SAIDCallback callback;

    public SaidRunnable(SdkCore core, String appId, String appKey, String uid, String appVersion, String ticket, String extra, SAIDCallback callback) {
        this.appId = appId;
        this.appKey = appKey;
        this.uid = uid;
        this.appVersion = appVersion;
        this.ticket = ticket;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void run() {

        try {
            // getService throws unless permission is decided and granted, so such a request fails
            // through the catch below.
            SdkCore.getService().requestSaid(appId, appKey, uid, appVersion, ticket, extra, callback);
        } catch (Throwable error) {
            if (this.callback != null) {
                this.callback.onFailed(10000, error.getMessage());
            }

            ErrorReporter.report(error, LogBuilder.of(StringDecoder.decode("")));
        }
    }
}
