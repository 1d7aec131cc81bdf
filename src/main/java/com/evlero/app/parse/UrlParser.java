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
    public static final OkHttpClient client = NetApi.INSTANCE.buildClient();
    public ViewActionListener helper;
    public ExecutorService executor;
    public ArrayList history;
    public WeakReference activityRef;
    public WebView webView;

    public final void dispatchMp4Url(String str, String str2) {
        ((Activity) activityRef.get()).runOnUiThread(new PlayUrlTask(this, str, str2, 1));
    }

    public final void dispatchHlsUrl(String str, String str2) {
        ((Activity) activityRef.get()).runOnUiThread(new PlayUrlTask(this, str, str2, 0));
    }

    public static boolean isUrlVisited(UrlParser urlParser, String str) {
        if (!urlParser.history.isEmpty()) {
            Iterator it = urlParser.history.iterator();
            while (it.hasNext()) {
                if (AppUtils.urlEquals(str, (String) it.next())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
