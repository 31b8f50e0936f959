package com.zx.a.core;

import android.text.TextUtils;

import com.zx.module.base.Listener;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * ID控制器核心类
 */
public class IdManager implements IdModule {
    /**
     * 构造函数
     */
    public IdManager() {
        this.initialized = new AtomicBoolean(false);
        this.started = new AtomicBoolean(false);
    }

    /** 是否已启动 */
    public final AtomicBoolean started;
    /** 是否已初始化 */
    public final AtomicBoolean initialized;
    /** 消息监听器 */
    public Listener listener;

    /**
     * 同步状态
     *
     */
    public static void syncState(IdManager controller) throws Throwable {
        String oldDeviceKey = ConfigStore.deviceKey;
        if (!ConfigStore.isEnabled) {
            ConfigFetcher.fetchConfig();
        }
        ConfigSyncer.syncConfig();
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringDecoder.decode(""), 0);
        String jSONObject2 = ConfigStore.toJson();
        jSONObject.put(StringDecoder.decode(""), jSONObject2);
        String jSONObject3 = jSONObject.toString();
        controller.listener.onMessage(StringDecoder.decode(""), jSONObject3);
        if (!TextUtils.equals(oldDeviceKey, ConfigStore.deviceKey)) {
            controller.listener.onMessage(StringDecoder.decode(""), jSONObject3);
        }
    }
}
