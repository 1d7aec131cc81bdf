/*
 * Runs one of two jobs. Any non-zero type starts a page load: it swaps in a new thread pool,
 * attaches the parser's hidden 1x1 WebView (creating it if needed), resets the history and loads
 * the URL. Type 0 classifies one intercepted request URL as HLS or MP4. It first checks fixed URL
 * patterns, then asks a remote parseUrl service, and finally probes the stream with FFmpeg. A
 * result is reported through UrlParser.dispatchHlsUrl or dispatchMp4Url.
 */
package com.evlero.app.parse;

import app.tvplay.detail.TvPlayDetailHelper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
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
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okio.BufferedSource;
import okhttp3.internal.connection.RealCall;

public final class PlayUrlTask2 implements Runnable {

    /**
     * In load mode this is the page to open. In classify mode it is the WebView's current page,
     * sent as webUrl and passed on with the stream.
     */
    public final String url;

    public final int type;
    /**
     * A UrlParser in load mode; the DispatchTask that queued the work in classify mode.
     */
    public final Object payload;

    public PlayUrlTask2(int type, String url, Object payload) {
        this.type = type;
        this.payload = payload;
        this.url = url;
    }

    @Override
    public final void run() {
        switch (type) {
            default:
                // Sets up the hidden WebView that loads the page and reports its requests.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(), (Runtime.getRuntime().availableProcessors() * 2) + 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
                UrlParser parser = (UrlParser) payload;
                // The pool of the previous page load ends once its queued tasks are done.
                if (parser.executor != null) {
                    parser.executor.shutdown();
                }
                // From here on, ParseWebViewClient submits to this pool and sees the old one as
                // shut down.
                parser.executor = executor;
                // The activity's root content view; the WebView must be attached to it in order to
                // load.
                ViewGroup content = (ViewGroup) ((Activity) parser.activityRef.get()).findViewById(android.R.id.content);
                WebView webView = parser.webView;
                // A WebView is built only when the parser has none: on the first load or after a
                // renderer crash cleared it.
                if (webView == null) {
                    WebView w = new WebView((Context) parser.activityRef.get());
                    parser.webView = w;
                    w.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    w.clearFocus();
                    WebSettings ws = w.getSettings();
                    ws.setJavaScriptEnabled(true);
                    ws.setJavaScriptCanOpenWindowsAutomatically(true);
                    ws.setDefaultTextEncodingName("utf-8");
                    ws.setCacheMode(WebSettings.LOAD_DEFAULT);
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
                    ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                    ws.setMediaPlaybackRequiresUserGesture(true);
                    ws.setAllowFileAccessFromFileURLs(true);
                    ws.setAllowUniversalAccessFromFileURLs(true);
                    ws.setBlockNetworkImage(true);
                    ws.setDatabaseEnabled(true);
                    ws.setGeolocationDatabasePath(((Activity) parser.activityRef.get()).getDir("database", Context.MODE_PRIVATE).getPath());
                    ws.setGeolocationEnabled(true);
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    cookieManager.setAcceptThirdPartyCookies(w, true);
                    // The client ties request interception back to this parser.
                    parser.webView.setWebViewClient(new ParseWebViewClient(parser));
                    parser.webView.setWebChromeClient(new WebChromeClientImpl(1));
                    // A 1x1 size keeps the attached view from taking visible space.
                    parser.webView.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
                } else {
                    // A view that still has a parent cannot be added again, so a reused WebView is
                    // detached first.
                    ViewParent parent = webView.getParent();
                    if (parent instanceof ViewGroup){
                        ((ViewGroup) parent).removeView(parser.webView);
                    }
                }
                content.addView(parser.webView);
                // History restarts with just this page; shouldOverrideUrlLoading appends later
                // navigations.
                parser.history.clear();
                parser.history.add(url);
                parser.webView.loadUrl(url);
                return;
            case 0:
                // Decides whether an intercepted URL is an HLS or an MP4 stream.
                DispatchTask dt = (DispatchTask) payload;
                UrlParser urlParser = ((ParseWebViewClient) dt.owner).session;
                // The intercepted request URL carried in the DispatchTask's extra field.
                String requestUrl = (String) dt.extra;
                try {
                    // Patterns are tried in order and the first match wins. A break leaves the
                    // switch without dispatching, so that URL is ignored.
                    if (requestUrl.equals("https://muzhi-video.bj.bcebos.com/202403/1000_b_video_1774021011739357184.mp4")) {
                        break;
                    } else if (requestUrl.startsWith("http://203.0.113.10")) {
                        break;
                    } else if (requestUrl.startsWith("https://") && requestUrl.contains(".aliyundrive.net/")) {
                        break;
                    } else if (requestUrl.startsWith("https://") && requestUrl.contains(".ctyun") && requestUrl.contains(".mp4")) {
                        // The page URL goes along with the stream URL so the receiver knows which
                        // page produced it.
                        urlParser.dispatchMp4Url(url, requestUrl);
                        return;
                    } else if (requestUrl.contains(".ctyunxs.cn") && requestUrl.contains(".mp4?")) {
                        urlParser.dispatchMp4Url(url, requestUrl);
                        return;
                    } else if (requestUrl.contains(".akamaized.net/") && requestUrl.contains("&mime_type=video_mp4&")) {
                        urlParser.dispatchMp4Url(url, requestUrl);
                        return;
                    } else if (requestUrl.contains("libvio.cloud/") && requestUrl.endsWith(".mp4")) {
                        urlParser.dispatchMp4Url(url, requestUrl);
                        return;
                    } else if (requestUrl.contains(".aliyuncs.com/") && requestUrl.contains("media.m3u8?")) {
                        urlParser.dispatchHlsUrl(url, requestUrl);
                        return;
                    } else if (requestUrl.startsWith("https://203.0.113.20:4433/Cache/") && requestUrl.contains(".m3u8?vkey=")) {
                        urlParser.dispatchHlsUrl(url, requestUrl);
                        return;
                    } else if (requestUrl.contains("qq.com") && requestUrl.contains(".ts.m3u8?")) {
                        urlParser.dispatchHlsUrl(url, requestUrl);
                        return;
                    } else if (requestUrl.contains("feixin.10086.cn") && requestUrl.contains("downloadServlet?code=")) {
                        urlParser.dispatchHlsUrl(url, requestUrl);
                        return;
                    } else if (requestUrl.startsWith("https://203.0.113.30") && requestUrl.contains(".m3u8?vkey=")) {
                        urlParser.dispatchHlsUrl(url, requestUrl);
                        return;
                    } else if (requestUrl.startsWith("https://") && requestUrl.contains(".139.com/")) {
                        urlParser.dispatchHlsUrl(url, requestUrl);
                        return;
                    } else if (requestUrl.startsWith("https://yundunm.nowm3.xyz:2083") && requestUrl.endsWith(".m3u8")) {
                        urlParser.dispatchHlsUrl(url, requestUrl);
                        return;
                    } else {
                        // URLs matching no pattern are sent to the server with the page URL as
                        // webUrl and the request as url.
                        try {
                            TvPlayDetailHelper form = new TvPlayDetailHelper();
                            form.add("webUrl", url);
                            form.add("url", requestUrl);
                            FormBody formBody = new FormBody((ArrayList) form.getTypeDetailActivityWeakRef(), (ArrayList) form.getActivity());
                            Request.Builder builder = new Request.Builder();
                            // The service base comes from a system property, with a fixed default.
                            builder.url(System.getProperty("host.service.example", "https://service.example") + "/api/apk/parseUrl");
                            builder.method("POST", formBody);
                            Request request = builder.build();
                            // The call runs synchronously, which is acceptable because this code
                            // runs on a pool thread, not the UI thread.
                            RealCall call = new RealCall(UrlParser.client, request, false);
                            Response response = call.execute();
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                ResponseBody body = response.body();
                                BufferedSource responseReader = body.source();
                                String json;
                                try {
                                    MediaType mediaType = body.contentType();
                                    // The charset comes from Content-Type and defaults to UTF-8;
                                    // readBomAsCharset lets a byte-order mark override it.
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
                                // On success the source is closed here, and on failure in the
                                // catch above, so it is closed exactly once.
                                kotlin.io.CloseableKt.closeFinally(responseReader, null);
                                Type type = new IntegerRespondToken().getType();
                                TypeToken tToken = TypeToken.get(type);
                                BaseRespond baseModel = (BaseRespond) gson.fromJson(json, tToken);
                                Integer num = (Integer) baseModel.getData();
                                // A data value of 0 means HLS, 1 means MP4, and -2 stops without
                                // probing. Other values, and unsuccessful responses, fall through
                                // to the FFmpeg probe. A null data value throws on unboxing and
                                // ends in the catch below without a probe.
                                if (num == 0) {
                                    urlParser.dispatchHlsUrl(url, requestUrl);
                                    return;
                                }
                                if (num == 1) {
                                    urlParser.dispatchMp4Url(url, requestUrl);
                                    return;
                                }
                                if (num == -2) {
                                    return;
                                }
                            } else {
                                // The unsuccessful response is closed before falling back to the
                                // probe.
                                response.close();
                            }
                        } catch (Exception e) {
                            // Any failure in the request or in parsing ends the task here,
                            // skipping the probe.
                            e.printStackTrace();
                            return;
                        }
                        // Fall back to probing the stream itself.
                        try {
                            VideoInfo videoInfo = FFmpegHelper.getVideoInfo(requestUrl);
                            // A stream is accepted only with a known format, a duration over 20000
                            // in the probe's units, and no mpegts format. For example, format
                            // "hls" with duration 120000 goes to HLS, "mov,mp4" with 120000 goes
                            // to MP4, and anything with duration 5000 is ignored.
                            if (videoInfo.getFormat() != null && videoInfo.getDuration() > 20000 && !videoInfo.getFormat().contains("mpegts")) {
                                if (videoInfo.getFormat().contains("hls")) {
                                    urlParser.dispatchHlsUrl(url, requestUrl);
                                    return;
                                }
                                urlParser.dispatchMp4Url(url, requestUrl);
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
