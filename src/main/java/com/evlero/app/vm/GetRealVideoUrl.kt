/*
 * Resolves the playable address or addresses for one episode and hands them to
 * TvPlayDetailViewModel.updateDetail. A cached local file from the video cache DAO wins first.
 * Otherwise the selected line's type decides: type 1 posts the URL to webParseUrl and arms a
 * PlayUrlRefreshTask through the shared timer field, and type 2 passes the URL through unchanged.
 * Any other type downloads a matching M3U8 playlist, makes its URIs absolute, and writes
 * per-resolution and per-audio copies to local files whose paths are passed on. A failure or an
 * empty result falls back to the raw URL.
 */
package com.evlero.app.vm

import android.text.TextUtils
import com.evlero.app.beans.TvPlayUrlDetail
import com.evlero.app.model.local.YJDataBase
import util.AppUtils
import util.sort.NaturalOrdering
import util.Segment
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Timer
import java.util.regex.Pattern

/**
 * The database query and the HTTP read run synchronously on the calling thread. If lines is null,
 * or the selected entry is null, the function returns without calling updateDetail or posting to
 * webParseUrl.
 */
internal fun TvPlayDetailViewModel.getRealVideoUrl(tvPlayUrlDetail: TvPlayUrlDetail) {
    // 本地缓存文件存在时直接使用
    val data = YJDataBase.instance.videoCacheDao().queryByPid(tvPlayUrlDetail.id)
    // The cache is used only when all four checks hold: a row exists, its state equals 2,
    // resultPath is non-empty and the file is still on disk. If the file has been deleted, the
    // function goes on to the network paths.
    if (null != data && data.state == 2 && !TextUtils.isEmpty(data.resultPath) && File(
            data.resultPath
        ).exists()
    ) {
        TvPlayDetailViewModel.updateDetail(this, tvPlayUrlDetail, arrayOf(data.resultPath!!))
        return
    }
    // 获取播放线路资源
    val lineList = lines ?: return
    // 获取当前所选线路
    val playUrlDetail = lineList[selectedLine.value ?: 0] ?: return
    when (playUrlDetail.type) {
        1 -> {
            webParseUrl.postValue(tvPlayUrlDetail.url)
            // 创建一个延时 30s 的任务
            timer?.cancel()
            timer = Timer()
            timer!!.schedule(PlayUrlRefreshTask(tvPlayUrlDetail, this), 30 * 1000L)
            return
        }

        2 -> {
            // The !! throws if the episode URL is null.
            TvPlayDetailViewModel.updateDetail(this, tvPlayUrlDetail, arrayOf(tvPlayUrlDetail.url!!))
            return
        }
    }
    // 解析 M3U8
    var result: ArrayList<String>? = null
    var orignUrl = tvPlayUrlDetail.url
    // Playlist parsing happens only for URLs containing this fixed fragment. Other URLs keep
    // result null and reach the raw-URL fallback.
    if (orignUrl != null && orignUrl.contains(".139.com")) {
        var urlConnection: HttpURLConnection? = null
        try {
            // 读取网络上的M3U8文件
            val url = URL(orignUrl)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connect()
            // With a non-200 response, result stays null.
            if (urlConnection.responseCode == 200) {
                val inputStream = urlConnection.inputStream
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                result = java.util.ArrayList()
                var readLine = bufferedReader.readLine()
                // If the first line lacks #EXTM3U, result stays the empty list. It fails
                // isNotEmpty later, so the raw URL is used.
                if (readLine.contains("#EXTM3U")) {
                    result.add("#EXTM3U")
                    val segments: ArrayList<Segment> = java.util.ArrayList()
                    val audios: ArrayList<String> = java.util.ArrayList()
                    while (true) {
                        readLine = bufferedReader.readLine()
                        if (readLine == null) {
                            break
                        }
                        if (readLine.startsWith("#")) {
                            // For example, #EXT-X-KEY:METHOD=AES-128,URI="k.bin" matches
                            // URI="k.bin", and the regex replace below reduces it to k.bin. That
                            // value is then swapped in the line for its absolute form resolved
                            // against the playlist URL.
                            val ptt = Pattern.compile("URI=\"([^\"]*)\"")
                            val mt = ptt.matcher(readLine)
                            if (mt.find()) {
                                val uri = "URI=\"([^\"]*)\""
                                    .toRegex()
                                    .replace(
                                        mt.group(),
                                        "$1"
                                    )
                                readLine = readLine.replace(
                                    uri, AppUtils.resolveUrl(
                                        orignUrl,
                                        uri
                                    )!!
                                )
                            }
                            // Audio rendition lines are kept apart and never enter result. Each
                            // one later yields its own output file.
                            if (readLine.startsWith("#EXT-X-MEDIA:TYPE=AUDIO")) {
                                audios.add(readLine)
                                continue
                            } else {
                                // 如果是 RESOLUTION , 就解析出来 添加
                                val p = Pattern.compile("RESOLUTION=([^/]*?,)")
                                val m = p.matcher(readLine)
                                if (m.find()) {
                                    // RESOLUTION=852x480,
                                    val resolution = m.group()
                                        .replace("RESOLUTION=", "")
                                        .replace(",", "")
                                    val reses = resolution.split("x").dropLastWhile { it.isEmpty() }
                                    if (reses.size == 2) {
                                        val width = reses[0].toInt()
                                        val height = reses[1].toInt()
                                        // result.size is the index this tag line will occupy once
                                        // it is appended below.
                                        val index = result.size
                                        val segment = Segment()
                                        segment.index = index
                                        segment.width = width
                                        segment.height = height
                                        segments.add(segment)
                                    }
                                }
                            }
                        } else {
                            // Non-tag lines are media URIs and are resolved to absolute URLs.
                            // Blank lines are kept as they are.
                            if (!TextUtils.isEmpty(readLine)) {
                                readLine = AppUtils.resolveUrl(
                                    tvPlayUrlDetail.url!!,
                                    readLine
                                )
                            }
                        }
                        result.add(readLine)
                    }
                    val newResult: ArrayList<String> = java.util.ArrayList()
                    // The number of files is max(1, resolutions) × max(1, audio tracks). For
                    // example, 3 resolutions and 2 audio tracks give 6 paths. Empty paths returned
                    // by writeLinesToFile are dropped.
                    if (segments.isEmpty()) {
                        // 无媒体流资源
                        if (audios.isEmpty()) {
                            val path = AppUtils.writeLinesToFile(result, null, null)
                            if (!TextUtils.isEmpty(path)) {
                                newResult.add(path!!)
                            }
                        } else {
                            for (audio in audios) {
                                val path = AppUtils.writeLinesToFile(result, null, audio)
                                if (!TextUtils.isEmpty(path)) {
                                    newResult.add(path!!)
                                }
                            }
                        }
                    } else {
                        // The output paths follow the NaturalOrdering(0) order of the segments,
                        // not the order of the playlist.
                        segments.sortWith(NaturalOrdering(0))
                        if (audios.isEmpty()) {
                            for (segment in segments) {
                                val segs =
                                    AppUtils.collectSegments(result, segment, segments)
                                val path = AppUtils.writeLinesToFile(result, segs, null)
                                if (!TextUtils.isEmpty(path)) {
                                    newResult.add(path!!)
                                }
                            }
                        } else {
                            for (segment in segments) {
                                val segs =
                                    AppUtils.collectSegments(result, segment, segments)
                                for (audio in audios) {
                                    val path = AppUtils.writeLinesToFile(result, segs, audio)
                                    if (!TextUtils.isEmpty(path)) {
                                        newResult.add(path!!)
                                    }
                                }
                            }
                        }
                    }
                    // result now holds local file paths. If every write returned an empty path,
                    // the list is empty and the raw URL is used.
                    result = newResult
                }
                inputStream.close()
            }
        } catch (e: Exception) {
            // Any exception, such as a network error, a number-format error or a null from
            // resolveUrl under !!, discards the partial result.
            result = null
            e.printStackTrace()
        } finally {
            // Also after a non-200 answer or a parse failure, the stream and socket are released.
            urlConnection?.disconnect()
        }
    }
    if (null != result && result.isNotEmpty()) {
        TvPlayDetailViewModel.updateDetail(this, tvPlayUrlDetail, result.toTypedArray())
    } else {
        orignUrl = tvPlayUrlDetail.url
        // The !! throws if the episode URL is null.
        TvPlayDetailViewModel.updateDetail(this, tvPlayUrlDetail, arrayOf(orignUrl!!))
    }
}
