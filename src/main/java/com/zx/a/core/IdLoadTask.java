package com.zx.a.core;

import android.content.Context;
import android.text.TextUtils;

import com.zx.sdk.api.Callback;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * ID加载任务
 */
public class IdLoadTask implements Runnable {
    /** 应用上下文 */
    public final Context context;
    /** 加载回调接口 */
    public final Callback callback;

    public IdLoadTask(SdkCore service, Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String key;
            // 优先使用内存中的配置，否则从存储中加载
            if (!TextUtils.isEmpty(ConfigStore.userKey)
                    && !StringDecoder.decode("").equals(ConfigStore.userKey)) {
                key = ConfigStore.userKey;
            } else {
                ConfigStore.appContext = this.context.getApplicationContext();
                StorageManager module = StorageManager.Holder.INSTANCE;
                ConfigStore.ensureKeys(module.cacheStore);
                key = module.cacheStore.loadValue(16);
                ConfigStore.userKey = key;
            }
            boolean disabled = false;
            try {
                JSONObject resp = new JSONObject(key);
                if (StringDecoder.decode("").equals(resp.optString(StringDecoder.decode("")))) {
                   disabled = true;
                }
            } catch (Throwable f) {
            }
            if (disabled) {
                this.callback.onSuccess("");
            } else {
                String config = DeviceInfo.getMapValue(DeviceInfo.cache, StringDecoder.decode(""));
                if (TextUtils.isEmpty(config)) {
                    config = "";
                }
                this.callback.onSuccess(config);
            }
        } catch (Throwable e) {
            if (this.callback != null) {
                this.callback.onFailed(10000, e.getMessage());
            }
            ErrorReporter.report(e, LogBuilder.of(StringDecoder.decode("")));
        }
    }
}
