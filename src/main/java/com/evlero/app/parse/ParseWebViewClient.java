package com.evlero.app.parse;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ParseWebViewClient extends WebViewClient {
    public final UrlParser session;

    public ParseWebViewClient(UrlParser urlParser) {
        session = urlParser;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        session.history.add(str);
        webView.loadUrl(str);
        return true;
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String str = webResourceRequest.getUrl().toString();
        UrlParser urlParser = session;
        urlParser.getClass();
        if (!str.endsWith(".html") && !str.contains(".js") && !str.contains(".css") && !str.contains(".png") && !str.contains(".jpg") && !str.contains(".jpeg") && !str.contains(".webp") && !str.contains(".gif") && !str.contains(".svg") && !str.contains(".ico") && !str.contains(".woff") && !str.contains(".ttf") && !str.contains("cloudflare.com") && !str.contains("/player/ez.php?") && !str.contains("/player/ec.php?") && !str.contains("/index.php/ajax/hits?") && !str.contains("https://collect-v6.51.la/v6/collect?dt=4") && !str.contains("/index.php/index/dm?") && !str.contains("index.php/user/ajax_ulog/?")) {
            if (!urlParser.executor.isShutdown()) {
                ((Activity) urlParser.activityRef.get()).runOnUiThread(new DispatchTask(this, webView, 0, str));
            }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (sslErrorHandler != null) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        if (Build.VERSION.SDK_INT < 26 || !renderProcessGoneDetail.didCrash()) {
            return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
        if (webView == session.webView) {
            ((ViewGroup) session.webView.getParent()).removeView(session.webView);
            session.webView.destroy();
            session.webView = null;
        } else {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        return true;
    }
}
