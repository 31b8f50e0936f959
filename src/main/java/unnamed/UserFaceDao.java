package unnamed;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eltaria.aiface.database.UserFaceDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/** {@link UserFaceDao2} over a Room database, written as Room writes its DAOs. */
public final class UserFaceDao implements UserFaceDao2 {

    private static final String TABLE = "user_face_bean";

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<UserFaceDataBean> __insertionAdapterOfUserFaceDataBean;
    private final EntityDeletionOrUpdateAdapter<UserFaceDataBean> __deletionAdapterOfUserFaceDataBean;
    private final EntityDeletionOrUpdateAdapter<UserFaceDataBean> __updateAdapterOfUserFaceDataBean;

    public UserFaceDao(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserFaceDataBean = new EntityInsertionAdapter<UserFaceDataBean>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR ABORT INTO `user_face_bean` (`id`,`source_url`,`is_select`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, UserFaceDataBean entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getSourceUrl());
                statement.bindLong(3, entity.isSelect() ? 1 : 0);
            }
        };
        this.__deletionAdapterOfUserFaceDataBean = new EntityDeletionOrUpdateAdapter<UserFaceDataBean>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `user_face_bean` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, UserFaceDataBean entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfUserFaceDataBean = new EntityDeletionOrUpdateAdapter<UserFaceDataBean>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `user_face_bean` SET `id` = ?,`source_url` = ?,`is_select` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull SupportSQLiteStatement statement, UserFaceDataBean entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getSourceUrl());
                statement.bindLong(3, entity.isSelect() ? 1 : 0);
                statement.bindLong(4, entity.getId());
            }
        };
    }

    @Override
    public void insert(UserFaceDataBean face) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserFaceDataBean.insert(face);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(UserFaceDataBean face) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfUserFaceDataBean.handle(face);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(UserFaceDataBean face) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfUserFaceDataBean.handle(face);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<UserFaceDataBean> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_face_bean", 0);
        __db.assertNotSuspendingTransaction();
        try (Cursor _cursor = DBUtil.query(__db, _statement, false, null)) {
            return read(_cursor);
        } finally {
            _statement.release();
        }
    }

    @Override
    public LiveData<List<UserFaceDataBean>> getAllFaces() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_face_bean", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{TABLE}, false, new Callable<List<UserFaceDataBean>>() {
            @Override
            public List<UserFaceDataBean> call() {
                try (Cursor _cursor = DBUtil.query(__db, _statement, false, null)) {
                    return read(_cursor);
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private static List<UserFaceDataBean> read(Cursor cursor) {
        final int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int sourceUrl = CursorUtil.getColumnIndexOrThrow(cursor, "source_url");
        final int isSelect = CursorUtil.getColumnIndexOrThrow(cursor, "is_select");
        final List<UserFaceDataBean> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            result.add(new UserFaceDataBean(cursor.getInt(id), cursor.getString(sourceUrl), cursor.getInt(isSelect) != 0));
        }
        return result;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
