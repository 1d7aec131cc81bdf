package com.evlero.app.parse;

import app.tvplay.detail.TvPlayDetailHelper;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.startup.AppState;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yo.ijk.FFmpegHelper;
import com.yo.ijk.VideoInfo;
import com.evlero.app.beans.BaseRespond;

import R.WebChromeClientImpl;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.text.Charsets;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;
import okhttp3.internal.connection.RealCall;

public final class PlayUrlTask2 implements Runnable {

    public final String url;

    public final int type;
    public final Object payload;

    public PlayUrlTask2(int i, String str, Object obj) {
        this.type = i;
        this.payload = obj;
        this.url = str;
    }

    @Override
    public final void run() {
        String head = this.url;
        Object payload = this.payload;
        int i = this.type;
        switch (i) {
            default:
                // Sets up the hidden WebView that loads the page and reports its requests.
                ThreadPoolExecutor threadPoolThreadPoolExecutor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(), (Runtime.getRuntime().availableProcessors() * 2) + 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
                payload = (UrlParser) payload;
                // The pool of the previous page load ends once its queued tasks are done.
                if (((UrlParser) payload).executor != null) {
                    ((UrlParser) payload).executor.shutdown();
                }
                ((UrlParser) payload).executor = threadPoolThreadPoolExecutor;
                ViewGroup vg = (ViewGroup) ((Activity) ((UrlParser) payload).activityRef.get()).findViewById(android.R.id.content);
                WebView webView = ((UrlParser) payload).webView;
                if (webView == null) {
                    WebView w = new WebView((Context) ((UrlParser) payload).activityRef.get());
                    ((UrlParser) payload).webView = w;
                    w.setLayerType(1, null);
                    w.clearFocus();
                    WebSettings ws = w.getSettings();
                    ws.setJavaScriptEnabled(true);
                    ws.setJavaScriptCanOpenWindowsAutomatically(true);
                    ws.setDefaultTextEncodingName("utf-8");
                    ws.setCacheMode(-1);
                    ws.setUserAgentString(AppState.browserUserAgent);
                    ws.setPluginState(WebSettings.PluginState.ON);
                    ws.setDisplayZoomControls(false);
                    ws.setAllowFileAccess(true);
                    ws.setAllowContentAccess(true);
                    ws.setSupportZoom(true);
                    ws.setBuiltInZoomControls(true);
                    ws.setLoadWithOverviewMode(true);
                    ws.setSavePassword(true);
                    ws.setSaveFormData(true);
                    ws.setDomStorageEnabled(true);
                    ws.setSupportMultipleWindows(true);
                    ws.setMixedContentMode(0);
                    ws.setMediaPlaybackRequiresUserGesture(true);
                    ws.setAllowFileAccessFromFileURLs(true);
                    ws.setAllowUniversalAccessFromFileURLs(true);
                    ws.setBlockNetworkImage(true);
                    ws.setDatabaseEnabled(true);
                    ws.setGeolocationDatabasePath(((Activity) ((UrlParser) payload).activityRef.get()).getDir("database", 0).getPath());
                    ws.setGeolocationEnabled(true);
                    CookieManager maxCookieManager = CookieManager.getInstance();
                    maxCookieManager.setAcceptCookie(true);
                    maxCookieManager.setAcceptThirdPartyCookies(w, true);
                    ((UrlParser) payload).webView.setWebViewClient(new ParseWebViewClient((UrlParser) payload));
                    ((UrlParser) payload).webView.setWebChromeClient(new WebChromeClientImpl(1));
                    ((UrlParser) payload).webView.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
                } else {
                    ViewParent parent = webView.getParent();
                    if (parent instanceof ViewGroup){
                        ((ViewGroup) parent).removeView(((UrlParser) payload).webView);
                    }
                }
                vg.addView(((UrlParser) payload).webView);
                ((UrlParser) payload).history.clear();
                ((UrlParser) payload).history.add(head);
                ((UrlParser) payload).webView.loadUrl(head);
                return;
            case 0:
                // Decides whether an intercepted URL is an HLS or an MP4 stream.
                DispatchTask dt = (DispatchTask) payload;
                UrlParser urlParser = ((ParseWebViewClient) dt.owner).session;
                String str = (String) dt.thread;
                OkHttpClient client = UrlParser.client;
                urlParser.getClass();
                try {
                    if (str.equals("https://muzhi-video.bj.bcebos.com/202403/1000_b_video_1774021011739357184.mp4")) {
                        break;
                    } else if (str.startsWith("http://203.0.113.10")) {
                        break;
                    } else if (str.startsWith("https://") && str.contains(".aliyundrive.net/")) {
                        break;
                    } else if (str.startsWith("https://") && str.contains(".ctyun") && str.contains(".mp4")) {
                        urlParser.dispatchMp4Url(head, str);
                        return;
                    } else if (str.contains(".ctyunxs.cn") && str.contains(".mp4?")) {
                        urlParser.dispatchMp4Url(head, str);
                        return;
                    } else if (str.contains(".akamaized.net/") && str.contains("&mime_type=video_mp4&")) {
                        urlParser.dispatchMp4Url(head, str);
                        return;
                    } else if (str.contains("libvio.cloud/") && str.endsWith(".mp4")) {
                        urlParser.dispatchMp4Url(head, str);
                        return;
                    } else if (str.contains(".aliyuncs.com/") && str.contains("media.m3u8?")) {
                        urlParser.dispatchHlsUrl(head, str);
                        return;
                    } else if (str.startsWith("https://203.0.113.20:4433/Cache/") && str.contains(".m3u8?vkey=")) {
                        urlParser.dispatchHlsUrl(head, str);
                        return;
                    } else if (str.contains("qq.com") && str.contains(".ts.m3u8?")) {
                        urlParser.dispatchHlsUrl(head, str);
                        return;
                    } else if (str.contains("feixin.10086.cn") && str.contains("downloadServlet?code=")) {
                        urlParser.dispatchHlsUrl(head, str);
                        return;
                    } else if (str.startsWith("https://203.0.113.30") && str.contains(".m3u8?vkey=")) {
                        urlParser.dispatchHlsUrl(head, str);
                        return;
                    } else if (str.startsWith("https://") && str.contains(".139.com/")) {
                        urlParser.dispatchHlsUrl(head, str);
                        return;
                    } else if (str.startsWith("https://yundunm.nowm3.xyz:2083") && str.endsWith(".m3u8")) {
                        urlParser.dispatchHlsUrl(head, str);
                        return;
                    } else {
                        try {
                            TvPlayDetailHelper t = new TvPlayDetailHelper();
                            t.add("webUrl", head);
                            t.add("url", str);
                            FormBody formBody = new FormBody((ArrayList) t.getTypeDetailActivityWeakRef(), (ArrayList) t.getActivity());
                            Request.Builder y = new Request.Builder();
                            y.url(System.getProperty("host.service.example", "https://service.example") + "/api/apk/parseUrl");
                            y.method("POST", formBody);
                            Request request = y.build();
                            RealCall call = new RealCall(client, request, false);
                            Response response = call.execute();
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                ResponseBody b = response.body();
                                BufferedSource responseReader = b.source();
                                String json;
                                try {
                                    MediaType mediaType = b.contentType();
                                    Charset charset = mediaType != null ? mediaType.charset(Charsets.UTF_8) : null;
                                    if (charset == null) {
                                        charset = Charsets.UTF_8;
                                    }
                                    json = responseReader.readString(Util.readBomAsCharset(responseReader, charset));
                                } catch (Throwable th) {
                                    // Close the source before passing the read failure on.
                                    kotlin.io.CloseableKt.closeFinally(responseReader, th);
                                    throw th;
                                }
                                kotlin.io.CloseableKt.closeFinally(responseReader, null);
                                Type type = new IntegerRespondToken().getType();
                                TypeToken tToken = TypeToken.get(type);
                                BaseRespond baseModel = (BaseRespond) gson.fromJson(json, tToken);
                                Integer num = (Integer) baseModel.getData();
                                int intValue = num.intValue();
                                if (intValue == 0) {
                                    urlParser.dispatchHlsUrl(head, str);
                                    return;
                                }
                                int intValue2 = num.intValue();
                                if (intValue2 == 1) {
                                    urlParser.dispatchMp4Url(head, str);
                                    return;
                                }
                                int intValue3 = num.intValue();
                                if (intValue3 == -2) {
                                    return;
                                }
                            } else {
                                response.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Fall back to probing the stream itself.
                        try {
                            VideoInfo videoInfo = FFmpegHelper.getVideoInfo(str);
                            if (videoInfo.getFormat() != null && videoInfo.getDuration() > 20000 && !videoInfo.getFormat().contains("mpegts")) {
                                if (videoInfo.getFormat().contains("hls")) {
                                    urlParser.dispatchHlsUrl(head, str);
                                    return;
                                }
                                urlParser.dispatchMp4Url(head, str);
                                return;
                            }
                            return;
                        }
                        catch (Exception e2) {

                            e2.printStackTrace();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
