package com.zx.a.core;

import android.content.Context;

/** Opens the SDK's storage; SdkCore.init runs it first, on the SDK's thread. */
public class SdkInitializer {
    public static void initialize(Context context) throws Exception {
        ConfigStore.appContext = context.getApplicationContext();
        ModuleManager.init(context, DefaultEventSource.class, SecureCacheStore.class);
        StorageManager.Holder.INSTANCE = new StorageManager(
                ModuleManager.getComponent(DefaultEventSource.class, SecureCacheStore.class));
    }
}
