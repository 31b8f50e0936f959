/*
 * Holds a fixed foreign-key flag as a Function. When applied to a SupportSQLiteDatabase, it passes
 * the flag and the database to Room's auto-closing helper routine for foreign key constraints,
 * then returns null.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class ForeignKeyConstraintFunction implements Function {
    public final boolean foreignKeysEnabled;

    public ForeignKeyConstraintFunction(boolean foreignKeysEnabled) {
        this.foreignKeysEnabled = foreignKeysEnabled;
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a SupportSQLiteDatabase; any other type makes the cast throw
        // ClassCastException.
        AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$setForeignKeyConstraintsEnabled$12(this.foreignKeysEnabled, (SupportSQLiteDatabase) obj);
        return null;
    }

}
