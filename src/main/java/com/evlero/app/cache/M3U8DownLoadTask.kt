/*
 * Runs as a Runnable that turns an HLS playlist URL into one MP4 file at resultPath. It hands the
 * URL straight to FFmpeg, which fetches the segments itself and remuxes them by stream copy.
 * Progress reaches the caller only through mHandler: updateState posts a VideoCacheMsg carrying
 * cid and a VideoCacheVal code. It sends STATE_DOWNLOADING first, then STATE_COMPLETED or
 * STATE_ERROR from the FFmpeg callbacks, or STATE_ERROR if building or starting the command
 * throws. The private helpers handle HLS by hand over HttpURLConnection or OkHttp: they resolve
 * playlist entries against the playlist URL, follow a master playlist to its highest-bandwidth
 * variant, and copy keys and segments to files.
 */
package com.evlero.app.cache

import android.os.Handler
import android.os.Message
import com.yo.ijk.FFmpegCmd
import com.yo.ijk.FFmpegCmdCallback
import com.evlero.app.model.net.NetApi
import app.startup.AppState
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern
import okhttp3.Request

class M3U8DownLoadTask constructor(
    private val cid: Int,
    private val url: String,
    private val savePath: String,
    private val resultPath: String,
    private val mHandler: Handler
) : Runnable {

    /**
     * Pairs a segment's local file path with the URL it is fetched from.
     */
    data class TSInfo(val path: String, val url: String)


    /**
     * Streams the HTTP response body into keyFile in 1 MiB chunks, replacing any earlier content;
     * a failed connection or read throws to the caller rather than being caught here.
     */
    private fun downKey(downKeyUrl: String, keyFile: File) {
        val keyUrl = URL(downKeyUrl)
        val connection = keyUrl.openConnection() as HttpURLConnection
        val inputStream: InputStream = connection.inputStream
        val outputStream = FileOutputStream(keyFile)
        val bytes = ByteArray(1024 * 1024)// 1m 作为缓冲区
        var len: Int
        while ((inputStream.read(bytes).also { len = it }) != -1) {
            outputStream.write(bytes, 0, len)//写入缓冲区，边读边写
            outputStream.flush()
        }
        outputStream.flush()
        outputStream.close()
        connection.disconnect()
    }

    /**
     * Same copy loop as downKey, but it first deletes any file already at tsPath and also closes
     * the input stream; errors propagate to the caller.
     */
    private fun downTs(tsUrl: String, tsPath: String) {
        val tsFile = File(tsPath)
        if (tsFile.exists()) {
            tsFile.delete()
        }
        val tsFileUrl = URL(tsUrl)
        val connection = tsFileUrl.openConnection() as HttpURLConnection
        val inputStream: InputStream = connection.inputStream
        val outputStream = FileOutputStream(tsPath)
        val bytes = ByteArray(1024 * 1024)// 1m 作为缓冲区
        var len: Int
        while ((inputStream.read(bytes).also { len = it }) != -1) {
            outputStream.write(bytes, 0, len)//写入缓冲区，边读边写
            outputStream.flush()
        }
        outputStream.flush()
        outputStream.close()
        inputStream.close()
        connection.disconnect()
    }

    /**
     * Resolves a playlist entry against the playlist URL. With base .../a/b/index.m3u8, "seg1.ts"
     * becomes .../a/b/seg1.ts, "/c/d.m3u8" takes the place of "/a/b/index.m3u8", and an entry
     * starting with http is returned as is. A malformed URL gives null.
     */
    private fun getAbsolutePath(m3u8Url: String, path: String): String? {
        try {
            return if (path.startsWith("/")) {
                val urlPath: String = URL(m3u8Url).path
                // This is a plain string replace, not URL parsing, so every occurrence of the path
                // text in m3u8Url is swapped.
                m3u8Url.replace(urlPath, path)
            } else if (path.startsWith("http")) {
                path
            } else {
                m3u8Url.substring(0, m3u8Url.lastIndexOf("/")) + "/" + path
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Downloads the playlist and returns every line in order, blank ones included; any exception
     * yields null instead of a partial list.
     */
    private fun getM3U8LineList(m3u8url: String): List<String>? {
        try {
            val url = URL(m3u8url)
            val connection = url.openConnection()
            val httpConnection: HttpURLConnection = connection as HttpURLConnection
            val bufferedReader = BufferedReader(InputStreamReader(httpConnection.inputStream))
            val lineList: MutableList<String> = ArrayList()
            var line: String? = null
            while ((bufferedReader.readLine()
                    .also { line = it }) != null
            ) lineList.add(line!!)

            return lineList
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Follows master playlists until it reaches a media playlist, recognised by any #EXTINF line,
     * and returns that playlist's URL. Requests carry the app's browser User-Agent. On a non-2xx
     * response or any exception, it falls back to the URL it was given.
     */
    private fun getRealM3u8Url(m3u8Url: String): String {
        try {
            val client = NetApi.buildClient()
            val requestBuider = Request.Builder()
            requestBuider.url(m3u8Url)
            requestBuider.addHeader("User-Agent", AppState.browserUserAgent)
            val request = requestBuider.build()
            val mCall = client.newCall(request)
            val response = mCall.execute()
            if (!response.isSuccessful) {
                return m3u8Url
            }
            val body = response.body!!
            val inputStream = body.source().inputStream()
            val inputStreamReader: Reader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            var tsBoolean = false
            val lineList: MutableList<String> = java.util.ArrayList()
            var line: String? = null
            while ((bufferedReader.readLine().also { line = it }) != null) {
                lineList.add(line!!)
                if (line!!.startsWith("#EXTINF")) {
                    tsBoolean = true
                }
            }

            // A media playlist lists segments under #EXTINF tags, while a master playlist lists
            // variant URIs instead, so when there is no #EXTINF another level must be followed.
            if (tsBoolean) {
                return m3u8Url
            } else {
                val finalList: MutableList<String> = java.util.ArrayList()
                val otherList: MutableList<String> = java.util.ArrayList()
                for (i in lineList.indices) {
                    val lineStr = lineList[i]
                    // Each non-tag line is taken as a variant URI and the line before it as its
                    // stream tag, so otherList and finalList stay index-aligned.
                    if (!lineStr.startsWith("#")) {
                        otherList.add(lineList[i - 1])
                        finalList.add(lineStr)
                    }
                }

                // With tags holding BANDWIDTH=800000, and BANDWIDTH=1500000, the second variant
                // wins at index 1. The match needs a comma after the value, and if no tag matches,
                // index 0 is used. A non-numeric value throws, so the original URL is returned.
                var maxBandwidth = 0L
                var currentM3u8MaxSizeIndex = 0
                for (i in otherList.indices) {
                    val lineStr = otherList[i]
                    val pat = Pattern.compile("(?<=BANDWIDTH=).*?(?=,)")
                    val mat = pat.matcher(lineStr)
                    //读取每个子m3u8的BANDWIDTH，取最大的那个
                    if (mat.find()) {
                        val bandWidth = mat.group()
                        val newBandwidth = bandWidth.toLong()
                        if (newBandwidth > maxBandwidth) {
                            maxBandwidth = newBandwidth
                            currentM3u8MaxSizeIndex = i
                        }
                    }
                }


                // The chosen variant is made absolute and fed back into this method, so nested
                // master playlists are walked until a media playlist or a failure ends the
                // recursion.
                val beforeM3u8Url = finalList[currentM3u8MaxSizeIndex]
                if (beforeM3u8Url.startsWith("http")) {
                    return getRealM3u8Url(beforeM3u8Url)
                } else {
                    val tempAfterM3u8Url: String? = getAbsolutePath(m3u8Url, beforeM3u8Url)
                    return getRealM3u8Url(tempAfterM3u8Url!!)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return m3u8Url
    }

    /**
     * Posts cid and state as a VideoCacheMsg in Message.obj, so the Handler's own thread, not this
     * worker, reacts to state changes.
     */
    private fun updateState(state: Int) {
        val msg = Message.obtain()
        msg.obj = VideoCacheMsg(cid, state)
        mHandler.sendMessage(msg)
    }

    /**
     * Reports STATE_DOWNLOADING before FFmpeg starts, so listeners see the transition even if the
     * command fails at once.
     */
    override fun run() {
        try {
            updateState(VideoCacheVal.STATE_DOWNLOADING)

            // -y overwrites resultPath, -allowed_extensions ALL (an input option, so before -i) lets
            // the HLS demuxer accept any segment extension, -c copy remuxes without re-encoding, faststart moves the index to
            // the front for early playback.
            FFmpegCmd().append("ffmpeg")
                .append("-y")
                .append("-allowed_extensions")
                .append("ALL")
                .append("-i")
                .append(url)
                .append("-c")
                .append("copy")
                .append("-f")
                .append("mp4")
                .append("-movflags")
                .append("faststart")
                .append(resultPath)
                .run(object : FFmpegCmdCallback {
                    override fun onStart() {
                        // 任务开启
                    }

                    override fun onProgress(progress: Float) {
                    }

                    override fun onSuccess() {
                        // 合并完成，生成的文件在 resultPath
                        updateState(VideoCacheVal.STATE_COMPLETED)
                    }

                    override fun onFail() {
                        // 任务合并失败
                        updateState(VideoCacheVal.STATE_ERROR)
                    }
                })
        } catch (_: Exception) {
            // Only exceptions thrown while building or starting the command land here; failures
            // that FFmpeg reports arrive through onFail instead.
            updateState(VideoCacheVal.STATE_ERROR)
        }
    }
}
