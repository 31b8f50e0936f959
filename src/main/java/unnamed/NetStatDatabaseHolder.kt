/*
 * Builds the Room database "net_stat" on first request and caches it; synchronization stops two
 * threads from both building it.
 */
package unnamed

import android.content.Context
import androidx.room.Room
import com.xm.netstat.database.NetStatDatabase

object NetStatDatabaseHolder {

    @JvmField
    var database: NetStatDatabase? = null

    @Synchronized
    fun getDatabase(context: Context): NetStatDatabase? {
        // Once cached, the instance is returned whatever context is passed.
        return database ?: Room.databaseBuilder(
            context,
            NetStatDatabase::class.java, "net_stat"
        ).build().also { database = it }
    }
}
