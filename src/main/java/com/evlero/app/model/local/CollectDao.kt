/*
 * Room queries over the collect table, newest id first and capped at 200 rows. Insert replaces on
 * conflict, so inserting a fresh Collect (id 0) for a tid already stored deletes the old row and
 * adds one with a new, higher id, which moves it to the front of findAll.
 */
package com.evlero.app.model.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CollectDao {
    @Query("select * from collect order by id desc limit 200")
    fun findAll(): List<Collect>?

    @Query("select * from collect where id = :id")
    fun query(id: Int): Collect?

    @Query("select * from collect where tid = :tid")
    fun queryByTid(tid: Int): Collect?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(collect: Collect)

    @Update
    fun update(collect: Collect): Int

    @Delete
    fun delete(collect: Collect): Int

    /**
     * Generated ids start at 1, so this condition matches every row.
     */
    @Query("delete from collect where id >=0")
    fun deleteAll(): Int
}
