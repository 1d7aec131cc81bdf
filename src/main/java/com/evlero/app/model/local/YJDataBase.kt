/*
 * Room database yj_db at schema version 3, holding the download, history and collect tables, with
 * Date columns converted by Converters. One instance is built the first time YJDataBase.instance
 * is read, using App.instance as context; the !! throws if that is still null. Databases at
 * versions 1 or 2 are upgraded by running the column-adding migrations in order. Any schema change
 * needs a higher version and a matching Migration, or Room refuses to open the old file.
 */
package com.evlero.app.model.local

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evlero.app.base.App

@TypeConverters(Converters::class)
@Database(
    entities = [VideoCache::class, History::class, Collect::class],
    version = 3,
    exportSchema = false
)
abstract class YJDataBase : RoomDatabase() {
    abstract fun videoCacheDao(): VideoCacheDao
    abstract fun historyDao(): HistoryDao
    abstract fun collectDao(): CollectDao

    companion object {
        val instance = Room.databaseBuilder(App.instance!!, YJDataBase::class.java, "yj_db")
            .allowMainThreadQueries()
            .addMigrations(object : Migration(1, 2) {
                // Rows that already exist read null for line, which the nullable field accepts.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // 迁移数据
                    database.execSQL("alter table history add COLUMN line TEXT default null")
                }
            })
            .addMigrations(object : Migration(2, 3) {
                // Older download rows get null for resultPath, and the entity declares the field
                // nullable.
                override fun migrate(database: SupportSQLiteDatabase) {
                    // 迁移数据
                    database.execSQL("alter table video_cache add COLUMN resultPath TEXT default null")
                }
            })
            .build()
    }
}
