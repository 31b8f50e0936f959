/*
 * Keeps one StorageBase per storage class in a static map and attaches SqliteHelper components to
 * it. init creates the storage and any missing helpers by reflection, points each helper back at
 * its storage, and builds the storage's ModuleInitializer only once. getComponent later looks up a
 * helper and throws if init never created that storage or never registered that helper in it, so
 * init must come first.
 */
package com.zx.a.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class ModuleManager {
    public static Map<Class<? extends StorageBase>, StorageBase> modules = new HashMap();

    public static void init(Context context, Class<? extends StorageBase> storageClass, Class<? extends SqliteHelper>... helperClasses) throws IllegalAccessException, InstantiationException {
        Context appContext = context.getApplicationContext();
        StorageBase storage = modules.get(storageClass);
        if (storage == null) {
            // newInstance needs an accessible no-argument constructor; its exceptions propagate
            // out of init.
            storage = storageClass.newInstance();
            modules.put(storageClass, storage);
        }

        for (Class sdClass : helperClasses) {
            SqliteHelper adControl = storage.instances.get(sdClass);
            if (adControl == null) {
                adControl = (SqliteHelper) sdClass.newInstance();
                storage.instances.put(sdClass, adControl);
            }
            // The back-reference is set on every call, including for helpers registered by an
            // earlier init.
            adControl.helper = storage;
        }
        // getAndSet ensures the initializer is built only on the first init of this storage, even
        // when later calls add more helpers.
        if (!storage.initialized.getAndSet(true)) {
            storage.helper = new ModuleInitializer(storage, appContext, storage.getDbName(), null, storage.getTableName());
        }
    }

    public static <T extends SqliteHelper> T getComponent(Class<? extends StorageBase> storageClass, Class<T> helperClass) {
        StorageBase storage = modules.get(storageClass);
        if (storage == null) {
            throw new RuntimeException(LogBuilder.of(StringDecoder.decode("")).append(storageClass.getSimpleName()).append(StringDecoder.decode("")).toString());
        } else {
            SqliteHelper helper = (SqliteHelper)storage.instances.get(helperClass);
            if (helper == null) {
                throw new RuntimeException(LogBuilder.of(StringDecoder.decode("")).append(helperClass.getSimpleName()).append(StringDecoder.decode("")).append(storage.getDbName()).toString());
            } else {
                return (T)helper;
            }
        }
    }
}
