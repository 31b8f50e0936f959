package com.zx.a.core;

import com.zx.module.base.Callback;

import org.json.JSONObject;

/** Sends one typed request to the SDK's server and hands its answer on. */
public class NetworkProbe {
    public static final class InstanceHolder {
        public static final NetworkProbe INSTANCE = new NetworkProbe();
    }

    public void probe(JSONObject params, Callback callback, int type) throws Exception {
        callback.callback(ApiRequester.fetch(params, String.valueOf(type), ConfigStore.appVersion));
    }
}
