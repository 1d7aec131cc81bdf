/*
 * Room row for watch history, one per tid through a unique index, holding pid and a Long position
 * beside title, thumbnail, line and time.
 */
package com.evlero.app.model.local

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "history", indices = [Index(value = ["tid"], unique = true)])
class History {
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var pid = 0
    var position: Long = 0
    var tid = 0
    var tName: String? = ""
    var thumb: String? = ""
    var line: String? = "" // 最新观看线路
    var createAt = Date(System.currentTimeMillis()) // 观看时间
}
