package com.zx.a.core;

import android.os.Handler;
import android.os.Looper;

/**
 * The user's authorization of the SDK, kept in the store: the switch (key 14, 1 = on, EnableTask)
 * and the answer (key 7: -1 = not asked, 1 = granted, 0 = refused).
 */
public class PermissionSupport {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class InstanceHolder {
        public static final PermissionSupport INSTANCE = new PermissionSupport();
    }

    /** The SDK is switched on and the user has not answered yet. */
    public boolean shouldRequestPermission() {
        SecureCacheStore store = StorageManager.Holder.INSTANCE.cacheStore;
        return store.loadQuality() == 1 && store.loadSecondary() == -1;
    }

    public boolean isGranted() {
        SecureCacheStore store = StorageManager.Holder.INSTANCE.cacheStore;
        return store.loadQuality() == 1 && store.loadSecondary() == 1;
    }
}
