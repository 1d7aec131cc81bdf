/*
 * Room row for one download job, with no unique index, so several rows may share a pid; state is
 * an Int code and createAt marks the start.
 */
package com.evlero.app.model.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "video_cache")
class VideoCache {
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var pid = 0
    var state = 0
    var tid = 0
    var thumb: String? = ""
    var tName: String? = ""
    var url: String? = ""
    var savePath: String? = ""
    var resultPath: String? = ""
    var type: String? = ""
    var createAt = Date(System.currentTimeMillis()) // 开始下载时间
}
