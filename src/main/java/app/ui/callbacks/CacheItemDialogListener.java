/*
 * Dialog-button handler that dismisses the dialog and then acts on a payload whose type depends on
 * the action code. Code 0 reads the payload as a VideoCache and sends its id to
 * VideoDownLoadService. Any other code reads it as ApkInfo and opens an ApkDownLoadDialog on the
 * SplashActivity. Payload and activity are cast unchecked, so a mismatched code throws
 * ClassCastException.
 */
package app.ui.callbacks;

import android.content.DialogInterface;
import android.content.Intent;

import com.evlero.app.base.BaseActivity;
import com.evlero.app.beans.ApkInfo;
import com.evlero.app.cache.VideoDownLoadService;
import com.evlero.app.model.local.VideoCache;
import com.evlero.app.module.cache.VideoCacheActivity;
import com.evlero.app.module.splash.SplashActivity;
import com.evlero.app.weiget.dialog.ApkDownLoadDialog;

import java.io.File;

public final class CacheItemDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseActivity activity;
    /**
     * Untyped argument whose runtime type must match the action code.
     */
    public final Object payload;

    public CacheItemDialogListener(BaseActivity activity, Object payload, int action) {
        this.action = action;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0: {
                dialogInterface.dismiss();
                VideoCacheActivity videoCacheActivity = (VideoCacheActivity) this.activity;
                Intent intent = new Intent(videoCacheActivity, VideoDownLoadService.class);
                // Extra type 2 plus cid names one cached video for the service to act on.
                intent.putExtra("type", 2);
                intent.putExtra("cid", ((VideoCache) this.payload).getId());
                videoCacheActivity.startService(intent);
                return;
            }
            default: {
                dialogInterface.dismiss();
                String url = ((ApkInfo) this.payload).getUrl();
                SplashActivity splashActivity = (SplashActivity) this.activity;
                File externalCacheDir = splashActivity.getExternalCacheDir();
                // The dialog gets the URL and a target path of installer.apk under the external
                // cache directory, so every download uses that same file name.
                new ApkDownLoadDialog(splashActivity, url, new File(externalCacheDir, "installer.apk").getPath()).show();
                return;
            }
        }
    }
}
