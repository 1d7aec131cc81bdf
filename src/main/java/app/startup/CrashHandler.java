/*
 * Records uncaught exceptions by handing each one to a DispatchTask on a new thread.
 * saveCrashReport writes a text file with the time, app and device details and the stack trace
 * into crashDir, then uploads it as a multipart form POST. One instance is built when the class
 * loads, with its own HTTP client. crashDir and context are not set there and must be assigned
 * before a report is saved.
 */
package app.startup;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.evlero.app.model.net.NetApi;
import com.evlero.app.parse.DispatchTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final CrashHandler instance;
    // 崩溃日志目录
    public static String crashDir;

    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public OkHttpClient client;

    static {
        CrashHandler handler = new CrashHandler();
        // The client is created once when the class loads, so every upload reuses it.
        handler.client = NetApi.INSTANCE.buildClient();
        instance = handler;
    }

    public static void saveCrashReport(CrashHandler handler, Throwable throwable) throws IOException {
        // new File(null) throws a NullPointerException, so crashDir must be assigned before the
        // first report; mkdirs also creates any missing parent directories.
        File dir = new File(CrashHandler.crashDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        String dateStr = dateFormat.format(new Date(System.currentTimeMillis()));
        // Each report gets one file, named by the time to the second plus .txt. Two reports in the
        // same second share a name, and FileWriter then overwrites the earlier one.
        File file = new File(dir, dateStr + ".txt");

        try {
            PrintWriter writer = new PrintWriter(new BufferedWriter(new FileWriter(file)));
            writer.println(dateStr);
            writer.println();
            handler.writeDeviceInfo(writer);
            writer.println();
            throwable.printStackTrace(writer);
            writer.close();

            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            String fileName = file.getName();
            MediaType mediaType = null;
            try {
                mediaType = MediaType.get("text/*");
            } catch (IllegalArgumentException ignored) {
                // 无法解析时不带类型上传
            }
            // The form part's name and its file name are both the report file's name.
            multipartBuilder.addFormDataPart(fileName, fileName, RequestBody.create(file, mediaType));
            MultipartBody multipartBody = multipartBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            // The upload host comes from the system property host.crash.example, falling back to
            // the built-in default when that property is unset.
            requestBuilder.url(System.getProperty("host.crash.example", "https://crash.example") + "/api/file/uploadCrash");
            requestBuilder.method("POST", multipartBody);
            Request request = requestBuilder.build();
            OkHttpClient client = handler.client;
            // The call runs synchronously on the calling thread. Closing the response releases the
            // connection, and a network failure reaches the caller as an IOException.
            client.newCall(request).execute().close();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void writeDeviceInfo(PrintWriter writer) throws PackageManager.NameNotFoundException {
        // Reads this.context, so context must be assigned before a report is written.
        PackageInfo packInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), PackageManager.GET_ACTIVITIES);
        writer.println("App Version: " + packInfo.versionName + "_" + packInfo.versionCode);
        writer.println("Android OS Version: " + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT);
        writer.println("Vendor: " + Build.MANUFACTURER);
        writer.println("Model: " + Build.MODEL);
        writer.println("CPU ABI: " + Build.CPU_ABI);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        DispatchTask dispatchTask = new DispatchTask(this, ex, 1, thread);
        Thread t = new Thread(dispatchTask);
        t.start();
    }
}
