/*
 * Room row for one collected title, held to one row per tid by a unique index and stamped with its
 * creation time.
 */
package com.evlero.app.model.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "collect", indices = [Index(value = ["tid"], unique = true)])
class Collect {
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var tid = 0
    var tName: String? = ""
    var thumb: String? = ""
    var createAt = Date(System.currentTimeMillis()) // 收藏时间
}
