/*
 * Handles player option callbacks during cached-video playback. The back, episodes, next-video and
 * onPostDm requests only show a not-supported toast, and a retry does nothing. A screenshot bitmap
 * is handed to SaveMediaTask run on a StartupTask. Whether storage permissions are needed first
 * depends on the Android version.
 */
package app.ui.callbacks;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;

import com.evlero.app.module.cache.VideoCachePlayActivity;
import com.evlero.app.weiget.video.YJPlayerView;

import startup.StartupTask;

public final class PlayerOptionsListener implements YJPlayerView.OnOptionsListener {
    public final VideoCachePlayActivity activity;

    public PlayerOptionsListener(VideoCachePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackVideo() {
        this.activity.showToast("不支持的操作！");
    }

    @Override
    public final void onEpisodes() {
        this.activity.showToast("不支持的操作！");
    }

    @Override
    public final void onNextVideo() {
        this.activity.showToast("不支持的操作！");
    }

    @Override
    public final void onPostDm() {
        this.activity.showToast("不支持的操作！");
    }

    /**
     * No call is made on retry here.
     */
    @Override
    public final void onRetryGetInfo() {
    }

    @Override
    public final void onScreenshot(Bitmap bitmap) {
        // From Android 10 (Q) the save runs without any storage-permission check. Older versions
        // need both storage permissions granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            new StartupTask(new SaveMediaTask(1, bitmap, this.activity)).start();
            return;
        }
        // If either permission is missing, both are requested with code 100 and this call returns
        // without saving the bitmap.
        if (activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED || activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            activity.requestPermissions(permissions, 100);
            return;
        }
        // Both permissions are granted, so this is the same save as the Q path.
        new StartupTask(new SaveMediaTask(1, bitmap, activity)).start();
    }
}
