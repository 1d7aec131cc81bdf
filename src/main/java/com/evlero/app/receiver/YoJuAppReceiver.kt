package com.evlero.app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evlero.app.cache.VideoDownLoadService

/**
 * 接收广播
 */
class YoJuAppReceiver : BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.evlero.notification.video.download.cancel" -> {
                // The cancel action is forwarded to VideoDownLoadService as a start command with
                // extra type TYPE_CANCEL_NOTIFICATION. Other actions are ignored.
                val cancelDownloadIntent = Intent(context, VideoDownLoadService::class.java)
                cancelDownloadIntent.putExtra("type", VideoDownLoadService.TYPE_CANCEL_NOTIFICATION)
                context.startService(cancelDownloadIntent)
            }
        }
    }
}
