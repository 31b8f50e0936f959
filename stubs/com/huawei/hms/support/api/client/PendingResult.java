package com.huawei.hms.support.api.client;

/** Stand-in for Huawei HMS push 2.x (on no registry): a request's result, handed to the callback once set. */
public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        callback.onResult(result);
    }
}
