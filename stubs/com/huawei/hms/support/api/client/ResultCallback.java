package com.huawei.hms.support.api.client;

/** Stand-in for Huawei HMS push 2.x (on no registry): receives the result of a request. */
public interface ResultCallback<R> {
    void onResult(R result);
}
