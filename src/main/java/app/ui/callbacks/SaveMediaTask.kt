/*
 * Saves media to the shared gallery, with key deciding what the two objects are. Key 0 copies the
 * cached video file at a path. Any other key saves a bitmap through AppUtils for the playback
 * screen (key 1) or the detail screen. Below Android Q the video needs both storage permissions
 * and is copied into DCIM and then scanned. On Q and above a MediaStore entry is inserted, written
 * and then marked no longer pending. The video outcome goes to a CacheDialogRunnable, and bitmap
 * outcomes go to toasts.
 */
package app.ui.callbacks

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.evlero.app.module.cache.VideoCacheActivity
import com.evlero.app.module.cache.VideoCachePlayActivity
import com.evlero.app.module.detail.TvPlayDetailActivity

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import util.AppUtils
import util.CompatHelper
import util.MediaScanListener

/**
 * Background save task; [key] 0 copies a cached video to the gallery, otherwise a bitmap is saved.
 */
class SaveMediaTask(
    private val key: Int,
    private val obj1: Any,
    private val obj2: Any,
) : () -> Any {

    /**
     * Key 0 reports back through runOnUiThread, while the bitmap branches call showToast, which
     * posts to the UI thread itself. The result is always Unit.
     */
    override fun invoke(): Any {

        when (key) {
            0 -> {
                // For key 0, obj1 must be the cache activity and obj2 the file path; other types
                // throw ClassCastException.
                val activity = obj1 as VideoCacheActivity
                val path = obj2 as String
                val sdkInt = Build.VERSION.SDK_INT
                // success is cleared only by a caught failure or a missing permission, and its
                // final value is what the dialog runnable receives.
                var success = true
                if (sdkInt < Build.VERSION_CODES.Q) {
                    // Both write and read must not be denied; if either is denied, the toast is
                    // shown and nothing is copied.
                    if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_DENIED &&
                        activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_DENIED
                    ) {
                        //获取公共目录的path
                        val destDir = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DCIM
                        )

                        val source = File(path)
                        // The copy keeps the source file name inside DCIM. An existing file with
                        // that name is reused, and FileOutputStream truncates it before writing.
                        val dest = File(destDir, source.name)
                        if (!dest.exists()) {
                            dest.createNewFile()
                        }

                        var fis: FileInputStream? = null
                        var fos: BufferedOutputStream? = null
                        try {
                            fis = FileInputStream(source)
                            fos = BufferedOutputStream(FileOutputStream(dest))
                            // Copies in 1024-byte chunks until read returns -1 at end of file; for
                            // example, a 2500-byte file is written as 1024, 1024 and 452 bytes.
                            val buf = ByteArray(1024)
                            var count: Int
                            while (fis.read(buf).also { count = it } > 0) {
                                fos.write(buf, 0, count)
                            }
                            //通知系统相册刷新
                            MediaScannerConnection.scanFile(
                                activity, arrayOf(dest.absolutePath),
                                arrayOf("video/*"), MediaScanListener()
                            )

                            // Closing fos also flushes its last buffered bytes. A failure while
                            // closing is only logged and leaves success true.
                            try {
                                fis.close()
                                fos.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        } catch (e: Exception) {
                            // Any exception during the copy marks failure and closes whichever
                            // streams were opened; the null checks cover a failure before a stream
                            // existed.
                            e.printStackTrace()
                            success = false
                            try {
                                fis?.close()
                                fos?.close()

                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        } catch (e: Throwable) {
                            // Throwables that are not Exceptions still close the streams but are
                            // rethrown, so invoke exits before the dialog runnable is posted.
                            try {
                                fis?.close()
                                fos?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            throw e
                        }

                    } else {
                        activity.showToast("缺少读写权限！")
                        success = false
                    }

                } else {
                    // Android Q and above: no permission check is made, and the file is published
                    // through MediaStore using values that AppUtils builds from the source file
                    // and the current time.
                    try {
                        //高版本(Android Q以上)保存视频到公共目录
                        val resolver = activity.contentResolver
                        val source = File(path)
                        //生成要插入的ContentValues
                        val values = AppUtils.buildMediaValues(
                            activity,
                            source,
                            System.currentTimeMillis()
                        )

                        //根据给定的值插入数据并返回结果Uri
                        val insertUri = resolver.insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                        // A null insert result throws NullPointerException here, and the catch
                        // below turns it into a failed save.
                        insertUri!!.let {
                            //如果当前的SDK大于等于29并且启用了分区存储
                            if (sdkInt >= Build.VERSION_CODES.Q
                                && activity.applicationInfo.targetSdkVersion
                                >= Build.VERSION_CODES.Q
                            ) {
                                // The sdkInt part of the enclosing check always holds on this
                                // branch, so only the target SDK decides whether the bytes are
                                // written. The update and broadcast run either way.
                                val os = resolver.openOutputStream(insertUri)
                                // A null stream throws in copy and is caught below; use closes the
                                // stream also when the copy throws.
                                os.use {
                                    CompatHelper.copy(
                                        source.toPath(),
                                        it
                                    )
                                }
                            }

                            // values is reused: clearing it drops the insert columns, so the
                            // update changes only the pending flag to 0 and the entry becomes
                            // visible.
                            values.clear()
                            //在本地保存后，将值设置为0
                            values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
                            //更新 IS_PENDING 为0，使已保存的文件可见
                            activity.contentResolver.update(insertUri, values, null, null)
                            //发送广播通知相册更新了
                            activity
                                .sendBroadcast(
                                    Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                        insertUri
                                    )
                                )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        success = false
                    }
                }

                // Posted on every path that did not rethrow, with key 0 and the success flag, so
                // the UI thread reports the outcome.
                activity.runOnUiThread(CacheDialogRunnable(activity, success, 0))

            }
            1 -> {
                // Key 1 reverses the order used by key 0: obj1 is the bitmap, which may be null,
                // and obj2 is the playback activity.
                val bitmap = obj1 as Bitmap?
                val activity = obj2 as VideoCachePlayActivity
                try {
                    if (bitmap != null) {
                        // The file name is the current time in milliseconds plus .jpg, so two
                        // saves in the same millisecond get the same name. A false result, a null
                        // bitmap and an exception all end in the same failure toast.
                        if (AppUtils.saveBitmap(
                                bitmap,
                                activity,
                                "${System.currentTimeMillis()}.jpg"
                            )
                        ) {
                            activity.showToast("已保存到相册！")
                        } else {
                            activity.showToast("保存失败！")
                        }
                    } else {
                        activity.showToast("保存失败！")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.showToast("保存失败！")
                }
            }
            else -> {
                // Every key other than 0 and 1 takes this path; obj2 is cast to the detail
                // activity, and the steps match key 1.
                val bitmap = obj1 as Bitmap?
                val activity = obj2 as TvPlayDetailActivity
                try {
                    if (bitmap != null) {
                        if (AppUtils.saveBitmap(
                                bitmap,
                                activity,
                                "${System.currentTimeMillis()}.jpg"
                            )
                        ) {
                            activity.showToast("已保存到相册！")
                        } else {
                            activity.showToast("保存失败！")
                        }
                    } else {
                        activity.showToast("保存失败！")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    activity.showToast("保存失败！")
                }
            }

        }
        return Unit
    }


}
