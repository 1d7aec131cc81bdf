/*
 * Runs one of two jobs depending on type. Type 0 reads the current page URL of a WebView on the UI
 * thread and hands classification of an intercepted request to the parser's thread pool as a
 * PlayUrlTask2. Any other type handles an uncaught crash: it saves a report, then passes the crash
 * to the previous default handler or exits the process.
 */
package com.evlero.app.parse;

import android.webkit.WebView;

import app.startup.CrashHandler;

import java.io.IOException;

public final class DispatchTask implements Runnable {

    public final int type;
    public final Object owner;
    /**
     * For type 0 the WebView whose page is being parsed; otherwise the Throwable that was not
     * caught.
     */
    public final Object target;
    // The intercepted request URL for type 0, the thread that threw otherwise.
    public final Object extra;

    public DispatchTask(Object owner, Object target, int type, Object extra) {
        this.type = type;

        this.owner = owner;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // This task is posted with runOnUiThread, which is where the WebView's URL is
                // read. PlayUrlTask2 later reads owner and extra back from this task.
                String url = ((WebView) target).getUrl();

                try {
                    ((ParseWebViewClient) owner).session.executor.submit(new PlayUrlTask2(0, url, this));
                } catch (Exception ignored) {
                }
                break;
            default:
                Throwable ex = (Throwable) target;
                CrashHandler crashHandler = (CrashHandler) owner;
                try {
                    // A failed save is only printed, so the crash is still handed on below.
                    CrashHandler.saveCrashReport(crashHandler, ex);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Thread.UncaughtExceptionHandler defaultHandler = crashHandler.defaultHandler;
                if (defaultHandler != null) {
                    defaultHandler.uncaughtException((Thread) extra, ex);
                } else {
                    // With no earlier handler to delegate to, the process ends directly.
                    System.exit(0);
                }
                break;
        }
    }
}
