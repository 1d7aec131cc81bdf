/*
 * Runs video caching as a started service. Each start intent carries a "type" code that queues a
 * download, cancels one or all downloads, or removes the progress notification. A new download
 * reads its database row by pid, gives it a fresh timestamped folder, saves the row and submits a
 * format-specific task to a single-thread executor. The task's Future is kept by row id so it can
 * be cancelled later. Tasks report back through a main-looper Handler, which writes each reported
 * state to the database and posts a CacheEvent on EventBus.
 */
package com.evlero.app.cache

import event.CacheEvent
import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.widget.RemoteViews
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.evlero.app.R
import com.evlero.app.model.local.VideoCache
import com.evlero.app.model.local.VideoCacheDao
import com.evlero.app.model.local.YJDataBase
import com.evlero.app.module.cache.VideoCacheActivity
import com.evlero.app.receiver.YoJuAppReceiver
import java.io.File
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import org.greenrobot.eventbus.EventBus
import util.AppUtils
import util.CompatHelper
import util.NetworkUtils

class VideoDownLoadService : Service() {

    /**
     * Values of the "type" int extra read in onStartCommand. An intent without that extra gets -1,
     * which matches none of them and is ignored.
     */
    companion object {
        const val TYPE_NEW_DOWN = 1

        const val TYPE_CANCEL_SINGLE = 2

        const val TYPE_CANCEL_ALL = 3

        const val TYPE_CANCEL_NOTIFICATION = 4
    }

    /**
     * Maps a row id to the Future of its submitted task. Only cancel-all removes entries, so an id
     * may still map to a finished task; cancelling a finished Future has no effect.
     */
    private lateinit var videoCacheMap: HashMap<Int, Future<*>>

    private lateinit var videoCacheDao: VideoCacheDao

    /**
     * One worker thread, so downloads run strictly one after another in submit order. If A and
     * then B are queued, B starts only after A's task returns or is cancelled.
     */
    private lateinit var threadPool: ExecutorService

    /**
     * Runs on the main thread, so database writes, EventBus posts and notifications triggered by
     * worker tasks happen off the download thread. The message obj must be a VideoCacheMsg; any
     * other obj makes the cast throw.
     */
    private val mHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val vmsg = msg.obj as VideoCacheMsg
            // A message for a row that is already deleted, for example after a cancel, finds
            // nothing and is dropped. Only the three listed states are saved and announced; any
            // other state only changes the fetched object.
            videoCacheDao.query(vmsg.cid)?.let {
                with(this@VideoDownLoadService) {
                    it.state = vmsg.state
                    when (vmsg.state) {
                        VideoCacheVal.STATE_DOWNLOADING -> {
                            videoCacheDao.update(it)
                            EventBus.getDefault().post(CacheEvent())
                        }
                        VideoCacheVal.STATE_COMPLETED -> {
                            videoCacheDao.update(it)
                            EventBus.getDefault().post(CacheEvent())
                            // Completion and failure also raise a separate user notification
                            // through AppUtils; progress updates do not.
                            AppUtils.showDownloadNotification(this@VideoDownLoadService, getString(R.string.app_name), "${it.tName} 下载完成！")
                        }
                        VideoCacheVal.STATE_ERROR -> {
                            videoCacheDao.update(it)
                            EventBus.getDefault().post(CacheEvent())
                            AppUtils.showDownloadNotification(this@VideoDownLoadService, getString(R.string.app_name), "${it.tName} 下载失败！")
                        }
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The handler and onStartCommand assume these three fields are set. Android calls onCreate
        // before delivering any onStartCommand.
        threadPool = Executors.newSingleThreadExecutor()
        videoCacheDao = YJDataBase.instance.videoCacheDao()
        videoCacheMap = HashMap()
    }

    override fun onDestroy() {
        // Queued and running downloads end with the service; a new service gets a new executor.
        threadPool.shutdownNow()
        // Removes the progress notification that new downloads post under id 1.
        NotificationManagerCompat.from(this).cancel(1)
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    /**
     * 开始下载视频
     * @param videoCache VideoCache
     */
    private fun downLoadVideo(videoCache: VideoCache) {
        // Each of url, savePath and resultPath must be non-empty, or nothing is queued and the row
        // stays as it is. onStartCommand fills both paths just before calling this.
        val url = videoCache.url
        if (url.isNullOrEmpty()) {
            return
        }
        val savePath = videoCache.savePath
        if (savePath.isNullOrEmpty()) {
            return
        }
        val resultPath = videoCache.resultPath
        if (resultPath.isNullOrEmpty()) {
            return
        }
        val type = videoCache.type
        // Only "mp4" and "m3u8" are queued. Any other type falls through silently, with no task
        // and no toast.
        if (type == "mp4") {
            // This only warns; the download is queued whether or not the active network is Wi-Fi.
            if (!NetworkUtils.isWifi(this)) {
                Toast.makeText(this, "当前非Wifi环境下，请注意！", Toast.LENGTH_SHORT).show()
            }
            // submit returns at once. The task waits in the executor queue while another download
            // runs, and its id, paths and this Handler are its only links back to the service.
            val submit = threadPool.submit(
                Mp4DownLoadTask(
                    videoCache.id,
                    url,
                    savePath,
                    resultPath,
                    mHandler
                )
            )
            // Putting the same id again replaces the older Future, so afterwards only the newest
            // task for that id can be cancelled.
            videoCacheMap.put(videoCache.id, submit)
            // Toasts can be shown here because onStartCommand, the only caller, runs on the main
            // thread.
            Toast.makeText(this, "已添加缓存列表！", Toast.LENGTH_SHORT).show()
        } else if (type == "m3u8") {
            if (!NetworkUtils.isWifi(this)) {
                Toast.makeText(this, "当前非Wifi环境下，请注意！", Toast.LENGTH_SHORT).show()
            }
            val submit = threadPool.submit(
                M3U8DownLoadTask(
                    videoCache.id,
                    url,
                    savePath,
                    resultPath,
                    mHandler
                )
            )
            videoCacheMap[videoCache.id] = submit
            Toast.makeText(this, "已添加缓存列表！", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Returns the Service default, START_STICKY on current targets, which asks Android to restart
     * the service after it is killed. That restart can deliver a null intent, which the let skips.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            when (it.getIntExtra("type", -1)) {
                TYPE_NEW_DOWN -> {
                    // A pid of -1 means the extra is missing; a pid with no matching row does
                    // nothing.
                    val downloadCachePid = it.getIntExtra("pid", -1)
                    if (downloadCachePid != -1) {
                        videoCacheDao.queryByPid(downloadCachePid)?.let {
                            // Folder layout is <parent of
                            // externalCacheDir>/video/<currentTimeMillis>/index.mp4 (or
                            // index.m3u8), with result.mp4 beside it. If externalCacheDir is null,
                            // File treats the null parent as absent and "video" becomes a relative
                            // path.
                            val videoCachePath = File(externalCacheDir?.parent, "video")
                            if (!videoCachePath.exists()) {
                                videoCachePath.mkdir()
                            }
                            val videoCacheDir =
                                File(videoCachePath, System.currentTimeMillis().toString())
                            if (!videoCacheDir.exists()) {
                                videoCacheDir.mkdir()
                            }
                            when (it.type) {
                                "mp4" -> {
                                    // The timestamp gives each download its own folder.
                                    // Cancel-single later deletes that folder as a whole, through
                                    // the parent of savePath.
                                    val cacheVideoDir = File(videoCachePath, System.currentTimeMillis().toString())
                                        .also { dir ->
                                            if (!dir.exists()) {
                                                dir.mkdir()
                                            }
                                        }
                                    val cacheVideoPath = File(cacheVideoDir, "index.mp4")
                                    it.savePath = cacheVideoPath.path
                                    it.resultPath = File(cacheVideoDir, "result.mp4").path
                                }
                                "m3u8" -> {
                                    val cacheVideoDir = File(videoCachePath, System.currentTimeMillis().toString())
                                        .also { dir ->
                                            if (!dir.exists()) {
                                                dir.mkdir()
                                            }
                                        }
                                    val cacheVideoPath = File(cacheVideoDir, "index.m3u8")
                                    it.savePath = cacheVideoPath.path
                                    it.resultPath = File(cacheVideoDir, "result.mp4").path
                                }
                                else -> {
                                    // An unknown type leaves the row unsaved and starts no
                                    // download or notification.
                                    return super.onStartCommand(intent, flags, startId)
                                }
                            }
                            // The row is saved with its new paths before the task is queued. A
                            // cancel arriving afterwards can then locate the folder to delete it.
                            videoCacheDao.update(it)
                            EventBus.getDefault().post(CacheEvent())
                            downLoadVideo(it)
                            // The notification is posted under the fixed id 1, so each new
                            // download replaces it instead of adding another one.
                            NotificationManagerCompat.from(this).also { instance ->
                                val pending = PendingIntent.getActivity(
                                    this,
                                    0,
                                    Intent(this, VideoCacheActivity::class.java),
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                                // The cancel button on both layouts sends this action to
                                // YoJuAppReceiver, which decides what happens next.
                                val intentOff = Intent("com.evlero.notification.video.download.cancel")
                                intentOff.setClass(this, YoJuAppReceiver::class.java)
                                val pendingIntentOff = PendingIntent.getBroadcast(this, 0, intentOff, PendingIntent.FLAG_IMMUTABLE)

                                val small = RemoteViews(
                                    packageName,
                                    R.layout.notification_layout_video_down_load
                                )
                                small.setOnClickPendingIntent(R.id.tv_off, pendingIntentOff)

                                val big = RemoteViews(
                                    packageName,
                                    R.layout.notification_layout_big_video_down_load
                                )
                                big.setOnClickPendingIntent(R.id.tv_off, pendingIntentOff)

                                // Android O and later need a channel created before notifying.
                                // Older versions have no channels and use PRIORITY_MAX instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    instance.createNotificationChannel(CompatHelper.createDownloadChannel())
                                    val builder = CompatHelper.newDownloadNotificationBuilder(this)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setCustomContentView(small)
                                        .setCustomBigContentView(big)
                                        .setContentIntent(pending)
                                        .setTicker("视频下载保护服务开启中")
                                        .setOngoing(true)
                                        .setAutoCancel(false)
                                    // Without POST_NOTIFICATIONS granted, the notification is
                                    // skipped but the download still runs.
                                    if (ContextCompat.checkSelfPermission(
                                            this,
                                            Manifest.permission.POST_NOTIFICATIONS
                                        ) == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        instance.notify(1, builder.build())
                                    }
                                } else {
                                    val builder = Notification.Builder(this)
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setCustomContentView(small)
                                        .setCustomBigContentView(big)
                                        .setContentIntent(pending)
                                        .setOngoing(true)
                                        .setAutoCancel(false)
                                        .setTicker("视频下载保护服务开启中")
                                        .setPriority(Notification.PRIORITY_MAX)
                                    if (ContextCompat.checkSelfPermission(
                                            this,
                                            Manifest.permission.POST_NOTIFICATIONS
                                        ) == PackageManager.PERMISSION_GRANTED
                                    ) {
                                        instance.notify(1, builder.build())
                                    }
                                }
                            }
                        }
                    }
                }
                TYPE_CANCEL_SINGLE -> {
                    // A cid of 0 means the extra is missing. cancel(true) interrupts a running
                    // task or keeps a queued one from starting; the map entry itself is kept.
                    val downloadCacheCid = it.getIntExtra("cid", 0)
                    if (downloadCacheCid != 0) {
                        videoCacheMap[downloadCacheCid]
                            ?.cancel(true)
                        videoCacheDao.query(downloadCacheCid)?.also { vcs ->
                            // The folder goes whether or not savePath was written (an m3u8 task never
                            // writes it; a queued task has not yet).
                            vcs.savePath?.also { p ->
                                File(p).parentFile?.takeIf { d -> d.exists() }
                                    ?.let { pFile -> AppUtils.deleteRecursive(pFile) }
                            }
                            videoCacheDao.delete(vcs)
                        }
                        // Posted even when no row matched the cid.
                        EventBus.getDefault().post(CacheEvent())
                    }
                }
                TYPE_CANCEL_ALL -> {
                    // Every known task is cancelled first, including finished ones where cancel
                    // does nothing; the map, rows and files are cleared after that.
                    for (entry in videoCacheMap) {
                        entry.value.cancel(true)
                    }
                    videoCacheMap.clear()
                    videoCacheDao.deleteAll()
                    val videoCachePath = File(externalCacheDir?.parent, "video")
                    if (!videoCachePath.exists()) {
                        videoCachePath.mkdir()
                    }
                    // Deletes the whole video folder, including the folders of rows that had no
                    // task in this service's map.
                    AppUtils.deleteRecursive(videoCachePath)
                    EventBus.getDefault().post(CacheEvent())
                }
                TYPE_CANCEL_NOTIFICATION -> {
                    // Only removes the notification; queued and running downloads continue.
                    NotificationManagerCompat.from(this).cancel(1)
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
