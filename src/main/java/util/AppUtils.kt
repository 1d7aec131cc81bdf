/*
 * Stateless helpers for file cleanup, rewriting cached m3u8 playlists, saving media, opening
 * system settings, posting notifications and formatting durations. For a playlist, collectSegments
 * first gathers the line numbers of every segment except the one to keep, then writeLinesToFile
 * copies the remaining lines into a new timestamped file that createPlayFile makes under
 * getPlayDir. resolveUrl rebuilds a segment link against the playlist's URL. Media writes go
 * through MediaStore rows on Android Q and later, and straight into the public DCIM folder before
 * that. Both notification helpers register a channel on Android O and later, and post under a
 * fixed id only when the notification permission is granted.
 */
package util

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.evlero.app.R
import com.evlero.app.base.BaseActivity
import com.evlero.app.cache.VideoDownLoadService
import com.evlero.app.module.cache.VideoCacheActivity
import com.evlero.app.module.detail.TvPlayDetailActivity
import com.evlero.app.module.setting.SettingActivity
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.net.URL
import java.net.URLDecoder
import java.util.Formatter
import java.util.Locale

object AppUtils {
    //删除文件
    fun deleteRecursive(fileOrDirectory: File) {
        // A missing path is a no-op, so calling this twice on the same path is harmless.
        if (!fileOrDirectory.exists()) {
            return
        }
        if (fileOrDirectory.isFile) {
            fileOrDirectory.delete()
            return
        }
        // listFiles returns null on an I/O error or for a non-directory; then no children are
        // removed and the final delete fails on a non-empty directory. Every delete result is
        // ignored.
        val fs = fileOrDirectory.listFiles()
        if (fs?.isNotEmpty()==true) {
            for (child in fs) {
                deleteRecursive(child)
            }
        }
        fileOrDirectory.delete()
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (dp * scale + 0.5f).toInt()
    }


    //逐行写入到缓存的 m3u8，跳过指定的行
    fun writeLinesToFile(
        mSource: java.util.ArrayList<String>,
        skippedLines: java.util.ArrayList<Int>?,
        footer: String?
    ): String? {
        var fos: FileOutputStream? = null
        try {
            // The activity peeked from StackSingleton's stack only supplies the Context for the
            // play directory, and each call makes a new file. If the stack is empty or file
            // creation fails, the exception lands in the catch below and the method returns null.
            val file = createPlayFile(StackSingleton.getInstance().stack.peek())
            fos = FileOutputStream(file)
            val writer = BufferedWriter(OutputStreamWriter(fos, "utf-8"))
            for (i in mSource.indices) {
                // skippedLines holds indices into mSource, usually from collectSegments. A null or
                // empty list keeps every line, and contains is a linear scan for each line.
                if (!skippedLines.isNullOrEmpty() && skippedLines.contains(i)) {
                    continue
                }
                writer.write(mSource[i])
                writer.newLine()
                writer.flush()
            }
            if (!TextUtils.isEmpty(footer)) {
                // The footer is appended as is, with no newline after it.
                writer.write(footer)
            }
            // This flush pushes the BufferedWriter's buffer into fos; closing fos without it would
            // lose the unflushed tail, because the writer itself is never closed.
            writer.flush()
            fos.close()
            return file.path
        } catch (e: java.lang.Exception) {
            return null
        } finally {
            try {
                // Runs on both success and failure, so fos may be closed a second time here.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    //主要用于修复某些 m3u8 错误的分段连接
    fun resolveUrl(baseUrl: String, relativeUrl: String): String? {
        try {
            return if (relativeUrl.startsWith("/")) {
                baseUrl.replace(URL(baseUrl).path, relativeUrl)
            } else if (relativeUrl.startsWith("http")) {
                // Any link starting with "http", including https, is already absolute and is
                // returned unchanged.
                relativeUrl
            } else {
                val tempStartIndex = baseUrl.lastIndexOf("/")
                baseUrl.substring(0, tempStartIndex) + "/" + relativeUrl
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when parsing the base URL throws, for example a MalformedURLException, so
        // callers must handle null.
        return null
    }

    //获得缓存的 play 目录
    fun getPlayDir(context: Context): File {
        val cacheDir = context.externalCacheDir
        // "play" sits beside the external cache directory, under its parent, and not inside it.
        val playDir = File(cacheDir?.parent, "play")
        if (!playDir.exists()) {
            playDir.mkdir()
        }
        return playDir
    }

    fun createPlayFile(context: Activity): File {
        val cacheDir: File = getPlayDir(context)
        // The millisecond timestamp keeps names distinct between calls, and the exists check stops
        // an existing file from being recreated.
        val cacheFile = File(cacheDir, "play_" + System.currentTimeMillis() + ".m3u8")
        if (!cacheFile.exists()) {
            cacheFile.createNewFile()
        }
        return cacheFile
    }

    //收集除保留分段外其他分段所占的行号
    fun collectSegments(
        lines: ArrayList<String>, keepableSegment: Segment?, segments: ArrayList<Segment>
    ): ArrayList<Int> {
        val skippedLines = ArrayList<Int>()
        // With nothing to keep, or no segments, the empty list makes writeLinesToFile copy every
        // line.
        if (keepableSegment == null || segments.isEmpty()) {
            return skippedLines
        }
        for (segment in segments) {
            // Identity comparison means only the exact instance passed in is kept; an equal but
            // separate Segment is still skipped.
            if (segment === keepableSegment) {
                continue
            }
            var index = segment.index
            skippedLines.add(index)
            // From segment.index, each following line up to the next "#" tag line is skipped. For
            // example, with index 2, lines[3] = "a.ts" and lines[4] = "#EXTINF", the lines added
            // are 2 and 3.
            while (++index < lines.size && !lines[index].startsWith("#")) {
                skippedLines.add(index)
            }
        }
        return skippedLines
    }

    fun buildMediaValues(
        mVideoCacheActivity: VideoCacheActivity, file: File, now: Long
    ): ContentValues {
        val media = ContentValues()
        // RELATIVE_PATH exists only from Android Q; below that, the row is written without a
        // target folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            media.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }
        media.put(MediaStore.MediaColumns.TITLE, file.name)
        media.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
        //指定 Mime 为所有 video 的基本 type
        media.put(MediaStore.MediaColumns.MIME_TYPE, "video/*")
        // All three date columns get the same now value, in whatever unit the caller passes.
        media.put(MediaStore.Video.Media.DATE_TAKEN, now)
        media.put(MediaStore.MediaColumns.DATE_MODIFIED, now)
        media.put(MediaStore.MediaColumns.DATE_ADDED, now)
        media.put(MediaStore.MediaColumns.SIZE, file.length())
        return media
    }

    //安装 APK
    @JvmStatic
    fun installApk(context: Context, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        // The authority string must match a FileProvider declared in the manifest, or
        // getUriForFile throws.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        val apkUri = FileProvider.getUriForFile(
            context, "com.evlero.app.fileProvider", file
        )
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val activities = context.packageManager.queryIntentActivities(
            intent, PackageManager.MATCH_DEFAULT_ONLY
        )
        // Read and write access to the APK URI is granted to every package that can handle the
        // install intent, before the intent is started.
        for (activity in activities) {
            context.grantUriPermission(
                activity.activityInfo.packageName,
                apkUri,
                (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            )
        }
        context.startActivity(intent)
    }


    @JvmStatic
    fun urlEquals(url1: String, url2: String): Boolean {
        try {
            // The cheap exact match comes first, so decoding happens only when the raw strings
            // differ.
            if (url1 == url2) {
                return true
            }
            // Decoding treats "a%20b", "a+b" and "a b" as the same URL. A malformed escape such as
            // "%zz" throws and yields false.
            val decode1 = URLDecoder.decode(url1, "UTF-8")
            val decode2 = URLDecoder.decode(url2, "UTF-8")
            return decode1 == decode2
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    //打开 应用设置
    fun openAppSettings(mBaseActivity: BaseActivity<*, *>) {
        try {
            val localIntent = Intent()
            localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            localIntent.data = Uri.parse("package:" + mBaseActivity.packageName)
            mBaseActivity.startActivity(localIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 打开 应用设置通知页
    fun openNotificationSettings(activity: BaseActivity<*, *>) {
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            // The "app_package" and "app_uid" extras serve older releases. From Android O, the
            // Settings.EXTRA_APP_PACKAGE extra is added as well.
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo.uid)
            //8.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.applicationInfo.uid)
            }
            activity.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // If the notification screen cannot be opened, the app details screen is tried
            // instead.
            openAppSettings(activity)
        }
    }

    /**
     * 保存图片到 DCIM 目录.<br></br>
     * 此方法操作的图片，同样可在其他应用中进行查看.
     */
    fun saveBitmap(myBitmap: Bitmap, context: BaseActivity<*, *>, fileName: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val tmpDir = Environment.DIRECTORY_DCIM
            val media = ContentValues()
            media.put(MediaStore.MediaColumns.TITLE, fileName)
            media.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            media.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            media.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
            media.put(MediaStore.MediaColumns.RELATIVE_PATH, tmpDir)
            var uri: Uri? = null
            val contentResolver = context.contentResolver
            var outStream: OutputStream? = null
            try {
                // A failed insert leaves uri null, so the !! throws into the catch and there is no
                // row to delete.
                uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media)
                outStream = contentResolver.openOutputStream(uri!!)
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream!!)
                outStream.flush()
                outStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                if (uri != null) {
                    // The inserted row is removed so that a failed write leaves no empty image
                    // entry behind.
                    contentResolver.delete(uri, null, null)
                }
                return false
            } finally {
                // The bitmap is recycled on success and on failure in this branch, so callers must
                // not use it afterwards. The pre-Q branch leaves it alive.
                myBitmap.recycle()
                try {
                    outStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return true
        } else {
            // save image to SD card
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED ||
                context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED
            ) {
                return false
            }
            val file = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                fileName
            )
            var fos: FileOutputStream? = null
            try {
                fos = FileOutputStream(file)
                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()

                // update file to gallery, this will trigger a media scan
                val uri = Uri.fromFile(file)
                // The scan broadcast makes the new file appear in the gallery.
                val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                context.sendBroadcast(scanIntent)
                return true
            } catch (e: IOException) {
                // An IOException falls through to the final return false.
                e.printStackTrace()
            } finally {
                try {
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    fun setSkipPlay(activity: SettingActivity, isSkipPlay: Boolean) {
        try {
            // commit writes synchronously on the calling thread. The "skip_play" key in the "yjk"
            // preferences file is the only thing stored.
            activity.getSharedPreferences("yjk", Context.MODE_PRIVATE).edit()
                .putBoolean("skip_play", isSkipPlay).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //更新提示条
    fun showUpdateNotification(context: Context, text: String?, tid: Int) {
        val notificationManager = NotificationManagerCompat.from(context)
        val intent = Intent(context, TvPlayDetailActivity::class.java)
        intent.putExtra("tid", tid)
        // With request code 0 and FLAG_UPDATE_CURRENT, each call reuses one PendingIntent and
        // replaces its tid extra with the latest one.
        val contentIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // 实例化通知栏构造器
        val notification: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = CompatHelper.createUpdateChannel()
            notificationManager.createNotificationChannel(channel)
            notification = CompatHelper
                .newUpdateNotificationBuilder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("更新通知")
                .setContentText(text)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build()
        } else {
            notification = Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("更新通知")
                .setContentText(text)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .build()
        }
        // 校验POST_NOTIFICATIONS权限，没有权限则无法弹出通知(Android 13)
        if (ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The notification is built even when permission is missing; it is then silently
            // dropped.
            return
        }
        // The fixed id 4 makes each update notice replace the previous one.
        notificationManager.notify(4, notification)
    }


    //视频后台下载时候的通知提示条
    fun showDownloadNotification(service: VideoDownLoadService, title: String?, text: String?) {
        val notificationManager = NotificationManagerCompat.from(service)
        val intent = Intent(service, VideoCacheActivity::class.java)
        // No extras are carried, so FLAG_UPDATE_CURRENT is not needed here.
        val contentIntent = PendingIntent.getActivity(
            service, 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // 实例化通知栏构造器
        val notification: Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = CompatHelper.createDownloadChannel()
            notificationManager.createNotificationChannel(channel)
            notification = CompatHelper
                .newDownloadNotificationBuilder(service)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build()
        } else {
            notification = Notification.Builder(service)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .build()
        }
        // 校验POST_NOTIFICATIONS权限，没有权限则无法弹出通知(Android 13)
        if (ContextCompat.checkSelfPermission(
                service, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Id 2 makes each download message replace the last one and keeps it separate from the
        // update notice's id 4.
        notificationManager.notify(2, notification)
    }


    fun formatDuration(duration: Long): String {
        // Durations are in milliseconds. Anything non-positive, or a day or longer, shows as
        // "00:00", so hours stay between 0 and 23.
        if (duration <= 0 || duration >= 24 * 60 * 60 * 1000) {
            return "00:00"
        }
        val totalSeconds: Long = duration / 1000
        val seconds = (totalSeconds % 60).toInt()
        val minutes = (totalSeconds / 60 % 60).toInt()
        // For example, 3,725,000 ms is 3725 s, which gives 1:02:05, while 65,000 ms has no hours
        // and formats as "01:05".
        val hours = (totalSeconds / 3600).toInt()
        val stringBuilder = StringBuilder()
        val mFormatter = Formatter(stringBuilder, Locale.getDefault())
        return if (hours > 0) {
            mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        } else {
            mFormatter.format("%02d:%02d", minutes, seconds).toString()
        }
    }
}
