/*
 * Holds the state of one parsing session, shared by the WebView client and both task types. That
 * state is the HTTP client, the current thread pool, the navigation history, a weak activity
 * reference and the hidden WebView. Found streams go back to the UI thread as a PlayUrlTask,
 * flagged 1 for MP4 and 0 for HLS. isUrlVisited checks a URL against the history.
 */
package com.evlero.app.parse;

import android.app.Activity;
import android.webkit.WebView;

import app.ui.callbacks.ViewActionListener;

import com.evlero.app.model.net.NetApi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

import util.AppUtils;

public final class UrlParser {
    /**
     * A single client shared by all parsers for the parseUrl calls.
     */
    public static final OkHttpClient client = NetApi.INSTANCE.buildClient();
    public ViewActionListener helper;
    /**
     * Replaced on each page load by PlayUrlTask2, which shuts down the previous pool.
     */
    public ExecutorService executor;
    public ArrayList history;
    /**
     * Callers cast get() directly, so the activity must still be alive when they run.
     */
    public WeakReference activityRef;
    public WebView webView;

    public final void dispatchMp4Url(String pageUrl, String playUrl) {
        ((Activity) activityRef.get()).runOnUiThread(new PlayUrlTask(this, pageUrl, playUrl, 1));
    }

    public final void dispatchHlsUrl(String pageUrl, String playUrl) {
        ((Activity) activityRef.get()).runOnUiThread(new PlayUrlTask(this, pageUrl, playUrl, 0));
    }

    /**
     * Compares the URL with each recorded URL through AppUtils.urlEquals and stops at the first
     * match. An empty history gives false.
     */
    public static boolean isUrlVisited(UrlParser urlParser, String url) {
        if (!urlParser.history.isEmpty()) {
            Iterator it = urlParser.history.iterator();
            while (it.hasNext()) {
                if (AppUtils.urlEquals(url, (String) it.next())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
