package com.eltaria.aiface.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.UserFaceDao

@Database(entities =[UserFaceDataBean::class],
    version = 1,exportSchema = false)
abstract class UserFaceDatabase : RoomDatabase(){
    abstract fun userFaceDao() : UserFaceDao
}
