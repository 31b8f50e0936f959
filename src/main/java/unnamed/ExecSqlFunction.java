/*
 * Adapts one stored SQL string into an androidx Function over a SupportSQLiteDatabase, so it can
 * be applied later to whichever database is passed in.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ExecSqlFunction implements Function {

	public final String sql;

	@Override
	public final Object apply(final Object obj) {
		// The argument must be a SupportSQLiteDatabase, or the cast throws ClassCastException.
		final SupportSQLiteDatabase supportSQLiteDatabase = (SupportSQLiteDatabase) obj;
		// Hands the stored SQL and the database to AutoClosingRoomOpenHelper's _lambda$execSQL$7
		// helper; the function always yields null.
		AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$execSQL$7(this.sql,
				supportSQLiteDatabase);
		return null;
	}

	public ExecSqlFunction(final String sql) {
		super();
		this.sql = sql;
	}
}
