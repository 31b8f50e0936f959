/*
 * Decides whether cached data is still fresh by comparing the time since ConfigStore.lastTime with
 * an expiry in seconds read from ConfigStore.expiryJson.
 */
package com.zx.a.core;

import android.text.TextUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class ExpiryChecker {
    /**
     * 判断缓存是否有效
     */
    public static boolean isCacheValid() {
        try {
            if (TextUtils.isEmpty(ConfigStore.expiryJson)) {
                return false;
            }

            JSONObject obj = new JSONObject(ConfigStore.expiryJson);
            long expirySeconds = obj.getLong(StringDecoder.decode(""));
            // For example, 300 seconds becomes 300000 ms, and the cache counts as valid while less
            // than that has passed. A missing JSON or field, or bad JSON, gives false.
            long expiryMillis = expirySeconds * 1000L;

            long now = System.currentTimeMillis();
            long lastTime = ConfigStore.lastTime;

            if (now - lastTime < expiryMillis) {
                ZXLog.logVerbose(StringDecoder.decode(""));
                return true;
            }
        } catch (Exception e) {
            ZXLog.logWarn(e);
        }
        return false;
    }
}
