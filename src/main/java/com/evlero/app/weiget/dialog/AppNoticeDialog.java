/*
 * Dialog that shows a notice page in a WebView. The dialog cannot be closed until the page
 * finishes loading; then back becomes cancelable and the close button appears. Links open inside
 * the same WebView, and any download link is handed to an outside app through a view intent. A
 * crashed render process is absorbed so it does not take the app down.
 */
package com.evlero.app.weiget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.evlero.app.R;

public class AppNoticeDialog extends AlertDialog {


    private View tvClose;
    private WebView webView;

    public AppNoticeDialog(@NonNull Context context) {
        super(context);
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_app_notice);
        setCancelable(false);//true, 点击键盘Back键, 对话框消失
        tvClose = findViewById(R.id.tv_close);
        // Kept invisible, but still laid out, until onPageFinished reveals it. Together with
        // setCancelable(false), this keeps the notice on screen while it loads.
        tvClose.setVisibility(View.INVISIBLE);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        // No cache, so every opening fetches the current notice.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Local file access is off in all three forms, so pages cannot read device files.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        // Downloads are not handled in the WebView; the URL goes to whichever app handles
        // ACTION_VIEW for it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                getContext().startActivity(intent);
            }
        });
        // The base address can be overridden by a system property; the page path is always
        // app_notice.html.
        webView.loadUrl(System.getProperty("host.notice.example", "https://notice.example") + "/app_notice.html");
    }
    //js弹窗事件，下载软件是不会出发的，可以做其他用途
    WebChromeClient webChromeClient = new WebChromeClient() {

    };

    WebViewClient webViewClient = new WebViewClient(){

        // 在点击请求的是链接是才会调用，重写次方法返回true表示此url自己处理
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps navigation inside the dialog instead
            // of opening a browser.
            view.loadUrl(url);
            return true;
        }

        // 页面加载完毕是调用(已经解析完html页面)
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every finished page load, including links followed later, and enables
            // both ways to close the dialog.
            setCancelable(true);
            tvClose.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // didCrash exists only from Android 8, so older versions go straight to the default
            // handling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (detail.didCrash()) {
                    // 渲染进程崩溃时返回true，放弃这个WebView，不让App随之崩溃
                    return true;
                }
            }
            // Covers a render process the system killed rather than one that crashed, using the
            // default WebViewClient handling.
            return super.onRenderProcessGone(view, detail);
        }

    };
}
