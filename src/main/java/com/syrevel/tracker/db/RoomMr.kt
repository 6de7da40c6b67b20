package com.syrevel.tracker.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import api.model.AreaItem
import api.model.Friend
import api.model.FriendItem
import api.model.TimedLocation
import api.model.UserAreaRecord
import app.context.AppContextProvider
import app.data.LatLonDao
import app.data.ListBeanDao
import app.data.PositionFocusDao
import app.data.PositionFocusMigration1To2
import app.data.SharedListDao
import app.data.UserAreaDao
import app.data.UserAreaMigration2To3

/**
 * The app's Room database, version 3. RoomMr_Impl is what Room's annotation processor would
 * generate for it; the build runs no processor, so it is a source file.
 */
@Database(
    entities = [TimedLocation::class, FriendItem::class, Friend::class, AreaItem::class, UserAreaRecord::class],
    version = 3,
    exportSchema = false
)
abstract class RoomMr : RoomDatabase() {

    /** LatAndLonBean: positions waiting to be reported. */
    abstract fun latLonDao(): LatLonDao

    /** SharedListBean: friends who share with this user. */
    abstract fun sharedListDao(): SharedListDao

    /** ShareListBean (despite the DAO's name): people this user shares with. */
    abstract fun userAreaDao(): UserAreaDao

    /** PositionFocusListItemBean: the watched areas. */
    abstract fun positionFocusDao(): PositionFocusDao

    /** UserAreaBean: when a friend entered and left an area. */
    abstract fun areaRecordDao(): ListBeanDao

    companion object {
        /** Oldest first: 1 to 2 adds PositionFocusListItemBean, 2 to 3 adds UserAreaBean. */
        val migrations = arrayOf(PositionFocusMigration1To2(), UserAreaMigration2To3())

        val instance: RoomMr by lazy {
            Room.databaseBuilder(AppContextProvider.getAppContext(), RoomMr::class.java, "tracker.db")
                .addMigrations(*migrations)
                .build()
        }
    }
}
