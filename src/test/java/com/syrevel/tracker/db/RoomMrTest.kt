package com.syrevel.tracker.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.model.FriendItem
import api.model.UserAreaRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomMrTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun versionOneDatabaseMigratesToThreeKeepingItsRows() {
        val file = context.getDatabasePath("migrate.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `LatAndLonBean` (`lat` REAL NOT NULL, `lon` REAL NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`time`))")
            v1.execSQL("CREATE TABLE `SharedListBean` (`code` TEXT, `ele` INTEGER NOT NULL, `is_follow` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `nickname` TEXT, `is_share` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `address` TEXT, `reName` TEXT, PRIMARY KEY(`user_id`))")
            v1.execSQL("CREATE TABLE `ShareListBean` (`code` TEXT, `nickname` TEXT, `state` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
            v1.execSQL("INSERT INTO LatAndLonBean VALUES (40.5, -111.25, 1000)")
            v1.execSQL("INSERT INTO SharedListBean VALUES ('AB12', 80, 1, 1.5, 2.5, 'Ann', 1, 2000, 7, 'Main St', NULL)")
            v1.execSQL("INSERT INTO ShareListBean VALUES ('CD34', 'Bob', 1, 8)")
            v1.version = 1
        }

        val db = Room.databaseBuilder(context, RoomMr::class.java, "migrate.db")
            .addMigrations(*RoomMr.migrations)
            .build()
        runBlocking {
            val location = db.latLonDao().getAll().single()
            assertEquals(listOf(40.5, -111.25), listOf(location.lat, location.lon))
            assertEquals(1000L, location.time)
            val friend = db.sharedListDao().findByUserId(7L)!!
            assertEquals("Ann" to "Main St", friend.name to friend.address)
            assertEquals(8L, db.userAreaDao().getAll().single().userId)
            assertTrue(db.positionFocusDao().getFollowedItems().isEmpty())
            assertTrue(withContext(Dispatchers.IO) { db.areaRecordDao().findBeans(7L) }.isEmpty())
        }
        assertEquals(3, db.openHelper.readableDatabase.version)
        db.close()
    }

    @Test
    fun sharedListRoundTripsThroughItsDao() {
        val db = Room.inMemoryDatabaseBuilder(context, RoomMr::class.java).build()
        val dao = db.sharedListDao()
        runBlocking {
            dao.insertAll(listOf(FriendItem("AB12", 80, 1, 1.5, 2.5, "Ann", 1, 2000L, 7L, null, null),
                FriendItem("CD34", 60, 0, 3.5, 4.5, "Bob", 0, 3000L, 8L, null, null)))
            val ann = dao.findByUserId(7L)!!
            ann.name = "Annie"
            dao.update(ann)

            assertEquals(listOf(7L), dao.getFollowing().map { it.userId })
            assertEquals("Annie", dao.findByUserId(7L)!!.name)
            assertEquals(2, dao.count())
        }
        db.close()
    }

    @Test
    fun areaRecordLeavesTheOpenListOnceItHasAnOutTime() {
        val db = Room.inMemoryDatabaseBuilder(context, RoomMr::class.java).build()
        val dao = db.areaRecordDao()
        runBlocking(Dispatchers.IO) {
            dao.insert(UserAreaRecord(7L, 3L, 1000L, null, 1.5, 2.5, null, null))
            val entered = dao.findBeans(7L).single()
            assertTrue(entered.recordId > 0)

            entered.outTime = 5000L
            dao.insert(entered)
            assertTrue(dao.findBeans(7L).isEmpty())
        }
        db.close()
    }
}
