package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's authorization task (com.alipay.sdk, on no registry; sign-in is not rebuilt): there is
 * no Alipay here to authorize with, so each authorization ends as cancelled by the user (status 6001), with no code.
 */
public class AuthTask {
    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "no Alipay in this build");
        return result;
    }
}
