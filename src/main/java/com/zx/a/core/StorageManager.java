package com.zx.a.core;

/** Holds the SDK's key-value store; SdkInitializer sets it up. */
public class StorageManager {
    public final SecureCacheStore cacheStore;

    public StorageManager(SecureCacheStore cacheStore) {
        this.cacheStore = cacheStore;
    }

    public static final class Holder {
        public static volatile StorageManager INSTANCE;
    }
}
