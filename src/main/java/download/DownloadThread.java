/*
 * Streams an HTTP GET to a file on its own thread and posts its state to a Handler, so the
 * handler's thread sees, in order, a reset, throttled progress reports, then either done or
 * failed. Only a 200 answer is saved; any IOException on the way deletes the file at savePath and
 * ends with the failed message. The connection is closed in every case through finally.
 */
package download;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads url into savePath and reports to handler: what 0 = reset, 1 = progress
 * (obj = DownloadProgress), 2 = done, 3 = failed.
 */
public class DownloadThread extends Thread {
    private final String url;
    private final String savePath;
    private final Handler handler;

    public DownloadThread(String url, String savePath, Handler handler) {
        this.url = url;
        this.savePath = savePath;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Sent before any network work, so the receiver can clear earlier progress even if the
        // connection then fails.
        handler.sendEmptyMessage(0);
        HttpURLConnection connection = null;
        File file = new File(savePath);
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the answer has no length, and that value is passed on unchanged in
            // the throttled reports.
            long total = connection.getContentLengthLong();
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long downloaded = 0;
                // Starting at 0 means the first chunk is always reported, since currentTimeMillis
                // is far beyond 100.
                long lastReport = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    downloaded += n;
                    long now = System.currentTimeMillis();
                    // At most about ten progress messages a second, plus the final one.
                    if (now - lastReport >= 100) {
                        lastReport = now;
                        handler.sendMessage(Message.obtain(handler, 1, new DownloadProgress(downloaded, total)));
                    }
                }
                // Always sent after the last read; with no known length, total becomes downloaded,
                // so 5000 bytes gives 5000 of 5000.
                handler.sendMessage(Message.obtain(handler, 1, new DownloadProgress(downloaded, total < 0 ? downloaded : total)));
            }
            handler.sendEmptyMessage(2);
        } catch (IOException e) {
            e.printStackTrace();
            // A partial file is never offered for install.
            file.delete();
            handler.sendEmptyMessage(3);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
