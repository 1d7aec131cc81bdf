/*
 * Room queries over the history table. Insert replaces the row that shares a tid, so each title
 * keeps one entry, and findAll returns at most the 200 highest ids. pid has no unique index, so
 * queryByPid hands back only one of the rows that match.
 */
package com.evlero.app.model.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface HistoryDao {
    @Query("select * from history order by id desc limit 200")
    fun findAll(): List<History>?

    @Query("select * from history where id = :id")
    fun query(id: Int): History?

    @Query("select * from history where tid = :tid")
    fun queryByTid(tid: Int): History?

    @Query("select * from history where pid = :pid")
    fun queryByPid(pid: Int): History?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(history: History)

    /**
     * Matches the row by id and returns how many rows changed, which is 0 if that id is no longer
     * stored.
     */
    @Update
    fun update(history: History): Int

    @Delete
    fun delete(history: History): Int

    @Query("delete from history where id >=0")
    fun deleteAll(): Int
}
