/*
 * Watches the hidden WebView owned by a UrlParser. Each navigation is recorded in the parser's
 * history and loaded in the same view. Every request that is not an obvious asset or a listed
 * endpoint is sent to the UI thread as a DispatchTask of type 0, which queues its classification.
 * When the renderer crashes, the view is detached and destroyed, and the parser's reference to it
 * is cleared so the next load builds a new one.
 */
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

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Recording the target before loading lets UrlParser.isUrlVisited match pages reached by
        // redirects. Returning true keeps navigation inside this view.
        session.history.add(url);
        webView.loadUrl(url);
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        String url = webResourceRequest.getUrl().toString();
        UrlParser urlParser = session;
        // Pages, scripts, styles, images, fonts and a fixed list of endpoints are skipped, so only
        // candidate media URLs go on. For example, "a.css?v=1" is dropped by contains(".css").
        // However, "page.html?x=1" passes, because ".html" is only tested at the end of the URL.
        if (!url.endsWith(".html") && !url.contains(".js") && !url.contains(".css") && !url.contains(".png") && !url.contains(".jpg") && !url.contains(".jpeg") && !url.contains(".webp") && !url.contains(".gif") && !url.contains(".svg") && !url.contains(".ico") && !url.contains(".woff") && !url.contains(".ttf") && !url.contains("cloudflare.com") && !url.contains("/player/ez.php?") && !url.contains("/player/ec.php?") && !url.contains("/index.php/ajax/hits?") && !url.contains("https://collect-v6.51.la/v6/collect?dt=4") && !url.contains("/index.php/index/dm?") && !url.contains("index.php/user/ajax_ulog/?")) {
            // A newer page load shuts down the older pool, so requests that arrive late from the
            // earlier load are dropped here.
            if (!urlParser.executor.isShutdown()) {
                ((Activity) urlParser.activityRef.get()).runOnUiThread(new DispatchTask(this, webView, 0, url));
            }
        }
        // Returning the default result lets the WebView fetch every request normally; interception
        // here only observes.
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // The base WebViewClient cancels the load on an SSL error.
        if (sslErrorHandler != null) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // didCrash exists only from Android O onward. Earlier versions, and renderers the system
        // killed, get the default handling.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !renderProcessGoneDetail.didCrash()) {
            return super.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
        // The parser's field is cleared so that PlayUrlTask2 creates a fresh WebView on the next
        // load.
        if (webView == session.webView) {
            ((ViewGroup) session.webView.getParent()).removeView(session.webView);
            session.webView.destroy();
            session.webView = null;
        } else {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
        // True reports that the crash was handled by removing the dead view.
        return true;
    }
}
