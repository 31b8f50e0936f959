package com.zx.a.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens a StorageBase's database and lets each of its tables create or upgrade itself. */
public class ModuleInitializer extends SQLiteOpenHelper {
    public final StorageBase storage;

    public ModuleInitializer(StorageBase storage, Context context, String name,
                             SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.storage = storage;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, storage.getTableName());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (SqliteHelper table : storage.instances.values()) {
            table.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
