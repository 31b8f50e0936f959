/*
 * Sets up the Room database behind the face data, with one DAO. createOpenHelper wraps a
 * RoomOpenHelper delegate around the configured SQLite open helper factory; the delegate creates,
 * drops, opens and validates the schema. When a connection opens, it is recorded and change
 * tracking starts before user callbacks run. clearAllTables runs its statements on a worker thread
 * inside a transaction. getUserFaceDao builds one DAO for this database on first use and returns
 * it on every later call.
 */
package com.eltaria.aiface.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StringDecoder;
import unnamed.UserFaceDao;
import unnamed.UserFaceDao2;

public final class UserFaceDatabase_Impl extends UserFaceDatabase {
    /**
     * Volatile, so the unlocked null check in getUserFaceDao sees a DAO fully built by another
     * thread. The field is only written while holding the lock on this.
     */
    public volatile UserFaceDao2 _userFaceDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version Room compares with the one stored in the file. The two
        // strings after the delegate are the identity hash and the legacy hash that RoomOpenHelper
        // checks against the value kept in the database.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // RoomOpenHelper calls this only for a new database, before onCreate notifies the
                // callbacks. The three statements run in order.
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
                db.execSQL(StringDecoder.decode(""));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs during a destructive migration. The drop comes first, then every registered
                // callback gets onDestructiveMigration on the same connection. A null callback
                // list means there is no one to notify.
                db.execSQL(StringDecoder.decode(""));
                if (UserFaceDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = UserFaceDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        UserFaceDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (UserFaceDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = UserFaceDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        UserFaceDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and the invalidation tracker is set up on it before any
                // user onOpen callback. Callbacks therefore see change tracking already in place.
                UserFaceDatabase_Impl.this.mDatabase = db;
                internalInitInvalidationTracker(db);
                if (UserFaceDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = UserFaceDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        UserFaceDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Sync triggers are removed before migrations run. onPostMigrate is empty, so
                // nothing here recreates them.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase db) {
                // The capacity of 3 matches the three expected columns. All three are declared not
                // null with no default. The position argument makes the first column the sole
                // primary key (position 1); 0 marks the other two as outside the key.
                final HashMap<String, TableInfo.Column> _columnsTbUserFace = new HashMap<>(3);
                _columnsTbUserFace.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbUserFace.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTbUserFace.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign-key and index sets mean the table on disk must have none either,
                // or equals fails.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTbUserFace = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesTbUserFace = new HashSet<>(0);
                final TableInfo _infoTbUserFace = new TableInfo(StringDecoder.decode(""), _columnsTbUserFace, _foreignKeysTbUserFace, _indicesTbUserFace);
                // Reads the table as it exists in the file and compares it with the expected
                // shape, checking columns, keys and indices together.
                final TableInfo _existingTbUserFace = TableInfo.read(db, StringDecoder.decode(""));
                if (!_infoTbUserFace.equals(_existingTbUserFace)) {
                    // RoomOpenHelper treats a false result as a failed migration. The message
                    // holds both the expected and the found table description for diagnosis.
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoTbUserFace + StringDecoder.decode("") + _existingTbUserFace);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.decode(""), StringDecoder.decode(""));
        // The helper reuses the context and name from Room's configuration and routes open, create
        // and upgrade events to _openHelper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // With no shadow tables and no views, the tracker observes only the single named table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""));
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL(StringDecoder.decode(""));
            super.setTransactionSuccessful();
        } finally {
            // Runs even if the statement throws. Without setTransactionSuccessful, ending the
            // transaction rolls the change back.
            super.endTransaction();
            // The cursor is closed at once; the query runs only for its effect.
            _db.query(StringDecoder.decode("")).close();
            // Skipped when the call happens inside an outer transaction, because this statement
            // runs only outside one.
            if (!_db.inTransaction()) {
                _db.execSQL(StringDecoder.decode(""));
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Keyed by the DAO interface type, with the converter list supplied by the implementing
        // class.
        _typeConvertersMap.put(UserFaceDao2.class, UserFaceDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations exist, so no specs are required, and getAutoMigrations returns an
        // empty fixed-size list.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList();
    }

    @Override
    public UserFaceDao2 getUserFaceDao() {
        // Double-checked locking. The fast path avoids the lock, and the second check under the
        // lock keeps two threads from each creating a DAO.
        if (_userFaceDao != null) {
            return _userFaceDao;
        } else {
            synchronized(this) {
                if(_userFaceDao == null) {
                    _userFaceDao = new UserFaceDao(this);
                }
                return _userFaceDao;
            }
        }
    }
}
