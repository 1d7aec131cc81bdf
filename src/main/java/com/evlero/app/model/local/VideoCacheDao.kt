/*
 * Room queries over video_cache. Insert uses Room's default abort strategy, but only id is unique,
 * so a fresh row with id 0 is always added, while queryByPid returns just one row even when
 * several match.
 */
package com.evlero.app.model.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface VideoCacheDao {
    @Query("select * from video_cache order by id desc limit 200")
    fun queryList(): List<VideoCache>?

    @Query("select * from video_cache where id = :id")
    fun query(id: Int): VideoCache?

    @Query("select * from video_cache where pid = :pid")
    fun queryByPid(pid: Int): VideoCache?

    @Insert
    fun insert(videoCache: VideoCache)

    @Update
    fun update(videoCache: VideoCache): Int

    @Delete
    fun delete(videoCache: VideoCache): Int

    @Query("delete from video_cache where id >=0")
    fun deleteAll(): Int
}
