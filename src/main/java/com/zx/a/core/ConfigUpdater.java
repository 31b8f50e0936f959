package com.zx.a.core;

/** Keeps a setting the server pushed in ConfigStore.extraJson (stored under key 18). */
public class ConfigUpdater {
    public static void update(String name, String value) throws Exception {
        ConfigStore.extraJson.put(name, value);
        StorageManager.Holder.INSTANCE.cacheStore.insertValue(18, ConfigStore.extraJson.toString(), true);
    }
}
