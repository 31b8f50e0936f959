package com.elravo.tool.launch;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blizzard.tool.network.response.IResponse;

/**
 * Stand-in for the launch module's "five" service (com.elravo.tool.launch, a module outside this source tree):
 * it keeps whether it was started and the context it was attached to, and answers the status and query calls
 * from that state. Requests that would go to the module's own backend fail with "unavailable".
 */
public final class FiveServiceImpl {

    private static volatile boolean started;
    private static volatile Context context;

    private FiveServiceImpl() {
    }

    public static void start() {
        started = true;
    }

    public static void attach(Context context) {
        FiveServiceImpl.context = context != null ? context.getApplicationContext() : null;
    }

    public static void checkStatus(IResponse<Boolean> response) {
        if (response != null) {
            response.onSuccess(started);
        }
    }

    public static void request(Context context, boolean flag, String path, boolean flag2, IResponse<Object> response) {
        if (response != null) {
            response.onFailure("-1", "unavailable");
        }
    }

    public static void query(Context context, IResponse<Boolean> response) {
        if (response != null) {
            response.onSuccess(started && FiveServiceImpl.context != null);
        }
    }

    public static void reset() {
        started = false;
        context = null;
    }

    public static void requestJson(IResponse<JSONObject> response) {
        if (response != null) {
            JSONObject state = new JSONObject();
            state.put("started", started);
            state.put("attached", context != null);
            response.onSuccess(state);
        }
    }
}
