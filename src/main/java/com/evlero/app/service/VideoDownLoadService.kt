/*
 * Keeps a queue of video caching jobs in the database and runs them on a fixed pool of five worker
 * threads. On creation, every stored job that is not completed is reset to waiting, and on Wi-Fi
 * it is started again. A start command starts one job, picked by its "id" extra. Mp4 and M3U8
 * tasks report their states back through the main-thread handler. Every state write goes through
 * saveCache, so each database update is followed by a CacheEvent. threadPool is assigned in
 * onCreate, which must run before any startDownload.
 */
package com.evlero.app.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.Toast

import com.evlero.app.cache.M3U8DownLoadTask
import com.evlero.app.cache.Mp4DownLoadTask
import com.evlero.app.cache.VideoCacheMsg
import com.evlero.app.cache.VideoCacheVal
import com.evlero.app.model.local.VideoCache
import com.evlero.app.model.local.YJDataBase

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import event.CacheEvent

import util.NetworkUtils

import org.greenrobot.eventbus.EventBus

class VideoDownLoadService : Service() {

    private lateinit var threadPool: ExecutorService

    /**
     * The tasks post VideoCacheMsg states here; each is stored through saveCache on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        val vmsg = msg.obj as VideoCacheMsg
        // If the row for cid no longer exists, the message is dropped without a write. Returning
        // true marks the message as handled.
        YJDataBase.instance.videoCacheDao().query(vmsg.cid)?.let {
            it.state = vmsg.state
            saveCache(it)
        }
        true
    }

    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // At most five downloads run at once, and later submissions queue until a thread is free.
        threadPool = Executors.newFixedThreadPool(5) // 初始线程池大小

        YJDataBase.instance.videoCacheDao().queryList()?.let { videoCaches ->
            if (videoCaches.isNotEmpty()) {
                videoCaches.forEach { videoCache ->
                    // 排除已完成的
                    if (videoCache.state != VideoCacheVal.STATE_COMPLETED) {
                        // A row left as downloading by an earlier process has no task in this new
                        // pool, so every unfinished row is first marked waiting.
                        videoCache.state = VideoCacheVal.STATE_WAITING
                        saveCache(videoCache)
                        // 非wifi时只置为等待，不开始下载
                        if (NetworkUtils.isWifi(this)) {
                            startDownload(videoCache)
                        }
                    }
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing extra yields null or -1, and nothing is started.
        var id = intent?.getIntExtra("id", -1)
        if (id != null && id != -1) {
            val videoCache = YJDataBase.instance.videoCacheDao().query(id)
            if (videoCache != null) {
                // This stops a second request for the same id from submitting a duplicate task.
                // Waiting and all other states are started again.
                if ((videoCache.state == VideoCacheVal.STATE_COMPLETED
                            || videoCache.state == VideoCacheVal.STATE_DOWNLOADING)
                ) {
                    // 已完成或正在下载，不处理
                } else {
                    // 开始下载
                    startDownload(videoCache)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Any type other than "mp4" or "m3u8" does nothing, with no state change and no toast. Unlike
     * onCreate, a missing Wi-Fi connection only warns here and does not block the download. The
     * state is saved as downloading before submit, so a repeated start for the same id is ignored.
     * Null url or paths are passed to the task as empty strings.
     */
    private fun startDownload(videoCache: VideoCache) {
        if (videoCache.type.equals("mp4")) {
            if (!NetworkUtils.isWifi(this)) Toast.makeText(this, "当前非Wifi环境下，请注意！", Toast.LENGTH_SHORT).show()
            videoCache.state = VideoCacheVal.STATE_DOWNLOADING
            saveCache(videoCache)
            threadPool.submit(Mp4DownLoadTask(videoCache.id, videoCache.url.orEmpty(), videoCache.savePath.orEmpty(), videoCache.resultPath.orEmpty(), handler))
            Toast.makeText(this, "已添加缓存列表！", Toast.LENGTH_SHORT).show()
        } else if (videoCache.type.equals("m3u8")) {
            if (!NetworkUtils.isWifi(this)) Toast.makeText(this, "当前非Wifi环境下，请注意！", Toast.LENGTH_SHORT).show()
            videoCache.state = VideoCacheVal.STATE_DOWNLOADING
            saveCache(videoCache)
            threadPool.submit(M3U8DownLoadTask(videoCache.id, videoCache.url.orEmpty(), videoCache.savePath.orEmpty(), videoCache.resultPath.orEmpty(), handler))
            Toast.makeText(this, "已添加缓存列表！", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * State changes go through here so that CacheEvent is posted after each database
         * write.
         */
        fun saveCache(videoCache: VideoCache) {
            YJDataBase.instance.videoCacheDao().update(videoCache)
            EventBus.getDefault().post(CacheEvent())
        }
    }
}
