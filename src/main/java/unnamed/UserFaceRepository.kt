/*
 * Stores face records in a Room database that is built on first use and then reused. It also
 * manages the selected flag: the first record saved into an empty table is marked selected,
 * selecting a record clears the flag on the first stored selected row, and removing a selected
 * record passes the flag to the first remaining row. The Async variants run the plain methods on
 * ThreadUtils2, and their callbacks are invoked from inside that task.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import com.eltaria.aiface.database.UserFaceDataBean
import com.eltaria.aiface.database.UserFaceDatabase

object UserFaceRepository {
    private val DATABASE_NAME = StringDecoder.decode("")

    private var database: UserFaceDatabase? = null

    /**
     * This runs selectFace, which marks the bean selected and updates it rather than inserting it.
     */
    fun saveFaceAsync(context: Context, userFaceDataBean: UserFaceDataBean) {
        ThreadUtils2.execute {
            selectFace(userFaceDataBean, context)
        }
    }

    fun hasFacesAsync(context: Context, size: (Boolean) -> Unit) {
        ThreadUtils2.execute {
            hasFaces(context, size)
        }
    }

    fun getSelectedFaceAsync(context: Context, data: (UserFaceDataBean?) -> Unit) {
        ThreadUtils2.execute {
            getSelectedFace(context, data)
        }
    }

    fun removeFaceAsync(context: Context, userFaceDataBean: UserFaceDataBean) {
        ThreadUtils2.execute {
            removeFace(context, userFaceDataBean)
        }
    }

    /**
     * This runs saveFace, which inserts the bean.
     */
    fun selectFaceAsync(context: Context, userFaceDataBean: UserFaceDataBean) {
        ThreadUtils2.execute {
            saveFace(context, userFaceDataBean)
        }
    }

    fun saveFace(context: Context, userFaceDataBean: UserFaceDataBean) {
        val list = getDatabase(context)?.userFaceDao()?.all
        // The new record is marked selected only when the DAO returns no rows, or when the
        // database or DAO yields null.
        if (list == null || list.isEmpty()) {
            userFaceDataBean.isSelect = true
        }
        getDatabase(context)?.userFaceDao()?.insert(userFaceDataBean)
    }

    fun getSelectedFace(context: Context, data: (UserFaceDataBean?) -> Unit) {
        val list = getDatabase(context)?.userFaceDao()?.all?.filter {
            it.isSelect
        }
        if (list.isNullOrEmpty()) {
            data.invoke(null)
            return
        }
        // If several rows are flagged, only the first in DAO order is returned.
        data.invoke(list[0])
    }

    fun removeFace(context: Context, userFaceDataBean: UserFaceDataBean) {
        getDatabase(context)?.userFaceDao()?.delete(userFaceDataBean)

        // The delete runs first, so the list read below no longer holds the removed record, and
        // the first remaining row inherits the selection.
        if (userFaceDataBean.isSelect) {
            val list = getDatabase(context)?.userFaceDao()?.all
            if (list.isNullOrEmpty()) {
                return
            }
            list[0].isSelect = true
            getDatabase(context)?.userFaceDao()?.update(list[0])
        }
    }

    fun hasFaces(context: Context, data: (Boolean) -> Unit) {
        val list = getDatabase(context)?.userFaceDao()?.all

        if (list.isNullOrEmpty()) {
            data.invoke(true)
        } else {
            data.invoke(false)
        }
    }

    private fun selectFace(bean: UserFaceDataBean, context: Context) {
        // Only the first stored selected row is cleared. The bean is then written with update,
        // which changes a row only if one with its primary key already exists.
        bean.isSelect = true
        val list = getDatabase(context)?.userFaceDao()?.all?.filter {
            it.isSelect
        }
        if (!list.isNullOrEmpty()) {
            list[0].isSelect = false
            getDatabase(context)?.userFaceDao()?.update(list[0])
        }
        getDatabase(context)?.userFaceDao()?.update(bean)
    }

    /**
     * Synchronized so that concurrent ThreadUtils2 tasks build the database only once. The context
     * of the first caller is the one passed to the builder.
     */
    @Synchronized
    fun getDatabase(context: Context): UserFaceDatabase? {
        if (database == null) {
            database = Room.databaseBuilder(
                context, UserFaceDatabase::class.java, DATABASE_NAME
            ).build()
        }
        return database
    }
}
