package com.xm.netstat.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.NetStat
import unnamed.NetStatDao

/** The traffic records the app keeps itself where it may not read the system's usage stats. */
@Database(entities = [NetStat::class], version = 1, exportSchema = false)
abstract class NetStatDatabase : RoomDatabase() {
    abstract fun netStatDao(): NetStatDao
}
