package com.zx.a.core;

import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * ID变化监听器实现
 */
public class IdChangeDispatcher extends ZXIDParser {
    /** 待处理的监听器映射 */
    public final ConcurrentHashMap<String, LinkedList<ZXIDChangedListener>> listeners = new ConcurrentHashMap();

    @Override
    public void onResponse(String responseJson) {
        try {
            JSONObject json = new JSONObject(responseJson);
            int code = json.getInt(StringDecoder.decode(""));
            for (String key : listeners.keySet()) {
                LinkedList<ZXIDChangedListener> callbacks = listeners.get(key);
                for (ZXIDChangedListener callback : callbacks) {
                    if (code == 0) {
                        // 获取解析后的ID信息
                        callback.onChange(parseResponse(key, json.getString(StringDecoder.decode(""))));
                    }
                }
                listeners.remove(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
