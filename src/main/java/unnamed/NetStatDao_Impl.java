package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class NetStatDao_Impl implements NetStatDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<NetStat> __insertionAdapterOfNetStat;

    public NetStatDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNetStat = new EntityInsertionAdapter<NetStat>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `net_stat` (`id`,`timestamp`,`bytes`,`type`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NetStat value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTimestamp());
                stmt.bindLong(3, value.getBytes());
                stmt.bindLong(4, value.getType());
            }
        };
    }

    @Override
    public void insert(NetStat netStat) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNetStat.insert(netStat);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<NetStat> queryByRangeAndType(long from, long end, int type) {
        final String _sql = "SELECT * FROM net_stat WHERE timestamp >= ? and timestamp <= ? AND type == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, from);
        _statement.bindLong(2, end);
        _statement.bindLong(3, type);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final List<NetStat> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new NetStat(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfTimestamp),
                        _cursor.getLong(_cursorIndexOfBytes), _cursor.getInt(_cursorIndexOfType)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
