/*
 * Turns an episode into a local video cache row: it fetches the episode's play-url detail, probes
 * the chosen url with FFmpeg, maps the container format to a type and inserts a database record.
 */
package com.evlero.app.vm

import android.text.TextUtils
import com.yo.ijk.FFmpegHelper
import com.yo.ijk.VideoInfo
import com.evlero.app.beans.TvPlayUrl
import com.evlero.app.beans.TvPlayUrlDetail
import com.evlero.app.model.local.VideoCache
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.model.net.NetApi
import kotlinx.coroutines.flow.FlowCollector

// Stores a playable hls or mp4 episode as a video cache entry and emits its id, or null if it can't be cached.
internal suspend fun FlowCollector<Int?>.emitVideoCache(
    viewModel: TvPlayDetailViewModel,
    tvPlayUrl: TvPlayUrl
) {
    val respond = NetApi.getTvPlayUrl(tvPlayUrl.id)
    // A non-200 code or missing data ends the flow with a single null, which the handler reports
    // as unsupported.
    if (respond.code != 200 || respond.data == null) {
        emit(null)
        return
    }
    val tvPlayUrlDetail = respond.data as TvPlayUrlDetail
    var videoInfo: VideoInfo?
    var url: String? = null
    // A non-empty optimize url is probed instead of the original, with no fallback to the original
    // if that probe fails.
    if (TextUtils.isEmpty(tvPlayUrlDetail.optimizeUrl)) {
        videoInfo = FFmpegHelper.getVideoInfo(tvPlayUrlDetail.url)
        if (videoInfo != null) {
            url = tvPlayUrlDetail.url
        }
    } else {
        videoInfo = FFmpegHelper.getVideoInfo(tvPlayUrlDetail.optimizeUrl)
        if (videoInfo != null) {
            url = tvPlayUrlDetail.optimizeUrl
        }
    }
    if (videoInfo == null) {
        emit(null)
        return
    }
    if (TextUtils.isEmpty(videoInfo.format)) {
        emit(null)
        return
    }
    if (url == null) {
        emit(null)
        return
    }
    val format = videoInfo.format
    var type: String? = null
    // Formats are matched by substring with hls checked first, so a format such as "mov,mp4,m4a"
    // becomes mp4.
    if (format.contains("hls")) {
        type = "m3u8"
    } else if (format.contains("mp4")) {
        type = "mp4"
    }
    if (type == null) {
        emit(null)
    } else {
        val videoCache = VideoCache()
        videoCache.tid = viewModel.tvId
        videoCache.pid = tvPlayUrl.id
        videoCache.thumb = viewModel.tvPlay?.thumb
        // Joins the show name, empty if absent, and the episode name with a space, e.g. "Show 3".
        videoCache.tName = (viewModel.tvPlay?.name ?: "") + " " + tvPlayUrl.name
        videoCache.url = url
        videoCache.type = type
        // The insert runs before emit, so an insert failure reaches the collector's catch and no
        // id is emitted.
        YJDataBase.instance.videoCacheDao().insert(videoCache)
        emit(tvPlayUrl.id)
    }
}
