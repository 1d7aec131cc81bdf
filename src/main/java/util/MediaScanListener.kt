package util

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/**
 * Completion callback for MediaScannerConnection.scanFile; the scan result needs no further work.
 */
class MediaScanListener : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.d("MediaScanListener", "scanned $path -> $uri")
    }
}
