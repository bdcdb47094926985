package com.tools.countdown.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.tools.countdown.db.entity.MemoDiaryBean
import com.tools.countdown.db.entity.TargetBean
import com.tools.countdown.db.entity.TodoBean
import unnamed.MemoDiaryDao
import unnamed.TargetDao
import unnamed.TodoDao

/**
 * Room database over the three entity tables. Changing any entity's columns needs a new version,
 * since Room checks the stored schema.
 */
@Database(
    entities = [MemoDiaryBean::class, TodoBean::class, TargetBean::class],
    version = 1
)
abstract class WallpaperDatabase : RoomDatabase() {
    abstract fun memoDiaryDao(): MemoDiaryDao
    abstract fun todoDao(): TodoDao
    abstract fun targetDao(): TargetDao

}
