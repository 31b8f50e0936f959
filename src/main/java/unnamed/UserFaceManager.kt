/*
 * Stores user face records in a lazily built Room database and keeps one record marked as
 * selected. Each public method passes a private helper to ThreadUtils2.io. The helpers read every
 * row through the DAO, change isSelect flags and write the rows back. Callbacks run inside that io
 * block.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import com.eltaria.aiface.database.UserFaceDataBean
import com.eltaria.aiface.database.UserFaceDatabase

object UserFaceManager {
    private var database: UserFaceDatabase? = null
    private val databaseName = StringDecoder.decode("")

    // 获取数据库实例（单例模式）
    @Synchronized
    fun getDatabase(context: Context): UserFaceDatabase? {
        // Synchronized creation means concurrent io tasks build just one instance. The context is
        // used only on the first call; later calls return the cached database.
        if (database == null) {
            database = Room.databaseBuilder(
                context,
                UserFaceDatabase::class.java,
                databaseName
            ).build()
        }
        return database
    }

    // 插入用户图像数据
    fun insertAsync(context: Context, data: UserFaceDataBean) {
        ThreadUtils2.io {
            insertWithDefaultSelection(context, data)
        }
    }

    // 删除用户图像数据
    fun deleteAsync(context: Context, data: UserFaceDataBean) {
        ThreadUtils2.io {
            deleteAndReselect(context, data)
        }
    }

    // 获取首个选中的数据
    fun getFirstSelectedAsync(context: Context, callback: (UserFaceDataBean?) -> Unit) {
        ThreadUtils2.io {
            getFirstSelected(context, callback)
        }
    }

    // 判断数据是否为空的异步操作
    fun checkIsEmptyAsync(context: Context, callback: (Boolean) -> Unit) {
        ThreadUtils2.io {
            checkIsEmpty(context, callback)
        }
    }

    // 将数据设为选中项，并取消原先选中的数据
    fun selectAsync(context: Context, data: UserFaceDataBean) {
        ThreadUtils2.io {
            selectBean(data, context)
        }
    }

    /**
     * Clears the first stored row marked selected before saving data with the flag set. If that
     * row is data itself, the final update sets it back to selected.
     */
    private fun selectBean(data: UserFaceDataBean, context: Context) {
        data.isSelect = true
        getDatabase(context)?.userFaceDao()?.getAll()?.filter { it.isSelect }?.let {
            if (it.isNotEmpty()){
                it[0].isSelect = false
                getDatabase(context)?.userFaceDao()?.update(it[0])
            }
        }
        getDatabase(context)?.userFaceDao()?.update(data)
    }

    private fun checkIsEmpty(context: Context, callback: (Boolean) -> Unit) {
        val allData = getDatabase(context)?.userFaceDao()?.getAll()
        // Reports empty both when the table has no rows and when no database or DAO is returned.
        if (allData.isNullOrEmpty()) {
            callback(true)
        } else {
            callback(false)
        }
    }

    private fun getFirstSelected(context: Context, callback: (UserFaceDataBean?) -> Unit) {
        val allData = getDatabase(context)?.userFaceDao()?.getAll()
        val selectedData = allData?.filter { it.isSelect }
        // Only the first selected row in getAll order is passed on; null means none was found.
        if (!selectedData.isNullOrEmpty()) {
            callback(selectedData[0])
        } else {
            callback(null)
        }
    }

    private fun deleteAndReselect(context: Context, data: UserFaceDataBean) {
        getDatabase(context)?.userFaceDao()?.delete(data)
        // Uses the flag on the passed-in object rather than the deleted row. It then promotes the
        // row at index 0 of the remaining rows.
        if (data.isSelect) {
            val allData = getDatabase(context)?.userFaceDao()?.getAll()
            if (!allData.isNullOrEmpty()) {
                allData[0].isSelect = true
                getDatabase(context)?.userFaceDao()?.update(allData[0])
            }
        }
    }

    private fun insertWithDefaultSelection(context: Context, data: UserFaceDataBean) {
        val allData = getDatabase(context)?.userFaceDao()?.getAll()
        // The first record inserted into an empty table becomes the default selection.
        if (allData.isNullOrEmpty()) {
            data.isSelect = true
        }
        getDatabase(context)?.userFaceDao()?.insert(data)
    }
}
