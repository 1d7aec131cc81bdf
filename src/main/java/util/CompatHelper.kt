package util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.Path

/**
 * API 26+ notification channels and builders, and the API 26 file copy, kept out of the callers so
 * they can branch on the SDK level.
 */
@RequiresApi(Build.VERSION_CODES.O)
object CompatHelper {
    private const val DOWNLOAD_CHANNEL_ID = "video_download"
    private const val UPDATE_CHANNEL_ID = "tv_play_update"

    fun createDownloadChannel(): NotificationChannel {
        return NotificationChannel(DOWNLOAD_CHANNEL_ID, "视频下载", NotificationManager.IMPORTANCE_LOW)
    }

    fun createUpdateChannel(): NotificationChannel {
        return NotificationChannel(UPDATE_CHANNEL_ID, "更新通知", NotificationManager.IMPORTANCE_DEFAULT)
    }

    fun newDownloadNotificationBuilder(context: Context): Notification.Builder {
        return Notification.Builder(context, DOWNLOAD_CHANNEL_ID)
    }

    fun newUpdateNotificationBuilder(context: Context): Notification.Builder {
        return Notification.Builder(context, UPDATE_CHANNEL_ID)
    }

    /**
     * Copies the whole file at source into out; a null stream throws NullPointerException.
     */
    fun copy(source: Path, out: OutputStream?): Long {
        return Files.copy(source, out!!)
    }
}
