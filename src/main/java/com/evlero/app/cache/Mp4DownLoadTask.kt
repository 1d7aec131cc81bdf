/*
 * Downloads a file from url to savePath over HttpURLConnection, then has FFmpeg remux that local
 * copy into an MP4 at resultPath by stream copy with faststart. State goes to mHandler as a
 * VideoCacheMsg: STATE_DOWNLOADING at the start, then STATE_COMPLETED or STATE_ERROR from the
 * FFmpeg callbacks, or STATE_ERROR if the download throws. The remux only begins after the whole
 * file has been written and closed.
 */
package com.evlero.app.cache

import android.os.Handler
import android.os.Message
import com.yo.ijk.FFmpegCmd
import com.yo.ijk.FFmpegCmdCallback
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class Mp4DownLoadTask constructor(
    private val cid: Int,
    private val url: String,
    private val savePath: String,
    private val resultPath: String,
    private val mHandler: Handler
) : Runnable {

    private fun updateState(state: Int) {
        val msg = Message.obtain()
        msg.obj = VideoCacheMsg(cid, state)
        mHandler.sendMessage(msg)
    }

    override fun run() {
        // Declared outside the try so the catch block can close the file and drop the connection
        // whichever step failed.
        var httpConnection: HttpURLConnection? = null
        var outputStream: FileOutputStream? = null
        try {
            updateState(VideoCacheVal.STATE_DOWNLOADING)

            val url: URL = URL(url)
            val connection = url.openConnection()
            httpConnection = connection as HttpURLConnection

            // Truncates any existing file at savePath, so a repeated run starts writing from an
            // empty file.
            outputStream = FileOutputStream(savePath)
            val inputStream = httpConnection.inputStream
            val bytes = ByteArray(1024 * 1024)// 1m 作为缓冲区
            var len: Int
            while ((inputStream.read(bytes).also { len = it }) != -1) {
                outputStream.write(bytes, 0, len)//写入缓冲区，边读边写
                outputStream.flush()
            }
            outputStream.flush()
            inputStream.close()
            outputStream.close()

            // Reached only after the read loop hits end of stream and the file is closed, so
            // FFmpeg reads a complete local copy.
            FFmpegCmd().append("ffmpeg")
                .append("-y")
                .append("-i")
                .append(savePath)
                .append("-allowed_extensions")
                .append("ALL")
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
            // A network or file error during download closes the file and the connection and
            // reports STATE_ERROR without running FFmpeg.
            runCatching { outputStream?.close() }
            httpConnection?.disconnect()
            updateState(VideoCacheVal.STATE_ERROR)
        }
    }
}
