/*
 * Adapts a RoomDatabase to the androidx Function interface. apply casts its argument to
 * SupportSQLiteDatabase, passes it to internalInitInvalidationTracker and returns null.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RoomCallbackFunction implements Function {
   public final RoomDatabase database;

   public RoomCallbackFunction(RoomDatabase database) {
      this.database = database;
   }

   @Override
   public final Object apply(Object db) {
      // An argument that is not a SupportSQLiteDatabase throws ClassCastException here.
      this.database.internalInitInvalidationTracker((SupportSQLiteDatabase)db);
      return null;
   }
}
