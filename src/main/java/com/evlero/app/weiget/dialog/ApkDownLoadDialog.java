/*
 * Dialog that downloads a file from a URL to a local path and then offers to install it. onCreate
 * starts a DownloadThread that reports back through a Handler on the main looper. The handler
 * reads the message code to reset the bar, update it, show the install button or show the retry
 * button. Retry starts a fresh thread with the same URL and path. If the install call throws, a
 * second dialog offers to open the system screen that allows installing from this app. show()
 * makes the dialog non-cancelable and removes its background and dim.
 */
package com.evlero.app.weiget.dialog;

import download.DownloadProgress;
import download.DownloadThread;

import util.AppUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evlero.app.R;

import java.io.File;

public class ApkDownLoadDialog extends AlertDialog {

    private TextView tv_progress;
    private SeekBar sb_progress;
    private TextView tv_retry;
    private TextView tv_install;
    /**
     * url and savePath are reused unchanged by every download attempt and by the install step.
     */
    private String url;
    private String savePath;
    public ApkDownLoadDialog(@NonNull Context context, String url, String savePath) {
        super(context);
        this.url = url;
        this.savePath = savePath;
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apk_download);
        tv_progress = findViewById(R.id.tv_progress);
        sb_progress = findViewById(R.id.sb_progress);
        // A maximum of 100 matches the percent value worked out in the handler.
        sb_progress.setMax(100);
        sb_progress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;//true, 进度条拖劲无效
            }
        });
        tv_retry = findViewById(R.id.tv_retry);
        tv_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry is hidden before the new thread starts, so it cannot be tapped again until
                // the handler shows it on a new failure.
                tv_retry.setVisibility(View.GONE);
                new DownloadThread(url, savePath, downloadHandler).start();
            }
        });
        tv_install = findViewById(R.id.tv_install);
        tv_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Installs whatever file is at savePath. The button is only made visible here
                    // after the completion message.
                    AppUtils.installApk(getContext(), new File(savePath));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from the install call, not only a missing permission, leads to
                    // this settings prompt.
                    new AlertDialog.Builder(getContext()).setMessage("\u8bf7\u5f00\u542f\u5b89\u88c5\u672a\u77e5\u5e94\u7528\u7684\u6743\u9650\uff01")
                            .setPositiveButton("\u53bb\u8bbe\u7f6e", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Context context = getContext();
                                    if (context != null) {
                                        try {
                                            Intent intent = new Intent();
                                            // This data is kept on Android 8 and later. Older
                                            // versions replace it with an equivalent package URI
                                            // built from parts.
                                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                                            // From Android 8 the per-app unknown-sources screen
                                            // exists. Earlier versions open the app details screen
                                            // instead.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                            } else {
                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                            }
                                            // An Activity context starts settings with request
                                            // code 100. This class does not read that result, so
                                            // returning from settings changes nothing here.
                                            if (context instanceof Activity) {
                                                ((Activity) context).startActivityForResult(intent, 100);
                                            } else {
                                                context.startActivity(intent);
                                            }
                                        } catch (Exception e1) {
                                            e1.printStackTrace();
                                        }
                                    }
                                }
                            }).show();
                }
            }
        });
        // Starts the first download as soon as the dialog is created, with no user action.
        new DownloadThread(url, savePath, downloadHandler).start();
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(), so neither a tap outside nor the back key closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);//true, 点击键盘Back键, 对话框消失
        try {
            // A null background and a dimAmount of 0 leave only the layout's own views visible,
            // with no dimming over the screen behind. Failures here are only logged, so the dialog
            // still shows.
            getWindow().setBackgroundDrawable(null);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.dimAmount = 0;
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so messages sent from the download thread update the views on the
     * UI thread.
     */
    private Handler downloadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://重置
                    sb_progress.setProgress(0);
                    tv_progress.setText("0/0");
                    break;
                case 1://更新下载进度
                    DownloadProgress downloadProgress = (DownloadProgress) msg.obj;
                    // Example: 512 of 2048 downloaded gives 25. The clamps keep the bar within 0
                    // to 100, while the text keeps the raw counts, such as 512/2048.
                    float percent = 100f * downloadProgress.downloaded / downloadProgress.total;
                    if (percent <= 0)
                        percent = 0;
                    if (percent > 100)
                        percent = 100;
                    sb_progress.setProgress((int) percent);
                    tv_progress.setText(downloadProgress.downloaded + "/" + downloadProgress.total);
                    break;
                case 2://下载完成
                    // Completion forces the bar to full even if the last progress message was
                    // below 100.
                    sb_progress.setProgress(100);
                    tv_install.setVisibility(View.VISIBLE);
                    break;
                case 3://下载失败
                    tv_retry.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
}
