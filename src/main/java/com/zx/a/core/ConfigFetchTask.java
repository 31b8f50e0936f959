package com.zx.a.core;

import com.zx.module.base.Callback;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 配置获取任务
 */
public class ConfigFetchTask implements Runnable {
    @Override
    public void run() {
        try {
            NetworkProbe.InstanceHolder.INSTANCE.probe(new JSONObject(), new Callback() {
                @Override
                public void callback(String response) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getInt(StringDecoder.decode("")) == 0) {
                            ConfigUpdater.update(json.getJSONObject(StringDecoder.decode(""))
                                    .getString(StringDecoder.decode("")),
                                    json.getJSONObject(StringDecoder.decode(""))
                                    .getString(StringDecoder.decode("")));
                        }
                    } catch (Throwable e) {
                        ZXLog.logWarn(e);
                    }
                }
            }, 2);
        } catch (Throwable e) {
            ZXLog.logWarn(e);
        }
    }
}
