/*
 * Base for the storage layer, holding a SQLiteOpenHelper, a map of SqliteHelper instances keyed by
 * class and an initialization flag. getDatabase requires the helper to be set first and otherwise
 * throws, naming the database from getDbName in the message.
 */
package com.zx.a.core;

import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StringDecoder;

public abstract class StorageBase {
    public SQLiteOpenHelper helper;
    /**
     * The HashMap is not synchronized, so concurrent access needs outside locking.
     */
    public Map<Class<? extends SqliteHelper>, SqliteHelper> instances;
    public AtomicBoolean initialized;

    public StorageBase() {
        instances = new HashMap<>();
        initialized = new AtomicBoolean(false);
    }

    public final SQLiteOpenHelper getDatabase() {
        // Fails fast with a RuntimeException instead of returning null when the helper was never
        // assigned.
        if(null == helper) throw new RuntimeException(LogBuilder.of(StringDecoder.decode("")).append(getDbName()).append(StringDecoder.decode("")).toString());
        return helper;
    }

    public abstract String getDbName();

    public abstract int getTableName();
}
