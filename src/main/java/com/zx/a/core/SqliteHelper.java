/*
 * Base for database definitions that reach SQLite through a StorageBase held in helper. Subclasses
 * name and describe the database and may override the no-op onUpgrade. helper must be assigned
 * before either accessor is called, or the accessor throws RuntimeException.
 */
package com.zx.a.core;

import android.database.sqlite.SQLiteDatabase;

import unnamed.StringDecoder;

public abstract class SqliteHelper {
    public StorageBase helper;

    public abstract String getDbName();

    public abstract String getDbDescription();

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final SQLiteDatabase getWritableDatabase2() {
        if (helper == null) {
            throw new RuntimeException(StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode(""));
        }
        // Each call asks helper for its database object again; no handle is cached here.
        return helper.getDatabase().getWritableDatabase();
    }

    public final SQLiteDatabase getReadableDatabase2() {
        if (helper == null) {
            throw new RuntimeException(LogBuilder.of(StringDecoder.decode("")).append(getDbDescription()).append(StringDecoder.decode("")).toString());
        }
        return helper.getDatabase().getReadableDatabase();
    }

}
