/*
 * Room database over the one face entity at schema version 1, handing out a single DAO through the
 * property and two alias functions.
 */
package com.eltaria.aiface.database

import androidx.room.Database
import androidx.room.RoomDatabase
import unnamed.UserFaceDao2

@Database(entities =[UserFaceDataBean::class],
    version = 1,exportSchema = false)
abstract class UserFaceDatabase : RoomDatabase(){
    abstract val userFaceDao : UserFaceDao2
    fun userFaceDao() = userFaceDao
    fun faceDao() = userFaceDao
}
