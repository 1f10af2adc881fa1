/*
 * Downloads server-side image paths into the app's pictures folder on a background thread, then
 * shows a toast with how many were saved. The caller's list is copied first, so later changes to
 * it do not affect the running download. The application context is used, so the thread holds no
 * activity. A failed image is skipped and appears only in the final count, which is posted back to
 * the main thread.
 */
package com.example.why.leadingperson.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 相册图片下载：把选中的图片（服务器上的路径）下载到本应用的图片目录，完成后提示保存了几张
 */
public class ImgDownloads {

    public static void donwloadImg(Context context, List<String> paths) {
        final Context appContext = context.getApplicationContext();
        final List<String> list = new ArrayList<>(paths);
        ToastUtils.showMessage(appContext, "开始下载");
        new Thread(new Runnable() {
            @Override
            public void run() {
                OkHttpClient client = new OkHttpClient();
                // getExternalFilesDir can return null, so the code falls back to an internal
                // Pictures folder.
                File dir = appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                if (dir == null) {
                    dir = new File(appContext.getFilesDir(), "Pictures");
                }
                dir.mkdirs();
                int saved = 0;
                for (String path : list) {
                    // The file name is the last path segment, so /a/b/c.jpg saves as c.jpg; two
                    // paths with the same name write to the same file.
                    String name = path.substring(path.lastIndexOf('/') + 1);
                    Request request = new Request.Builder().url("http://img.example" + path).build();
                    try (Response response = client.newCall(request).execute()) {
                        // A non-2xx response or an empty body is skipped and not counted.
                        if (!response.isSuccessful() || response.body() == null) {
                            continue;
                        }
                        try (InputStream in = response.body().byteStream();
                             OutputStream out = new FileOutputStream(new File(dir, name))) {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                            }
                        }
                        // Counted only after the whole body has been written.
                        saved++;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // For example, 3 saved out of 4 gives a message with 3 saved and 1 failed; the
                // folder is named only when every image succeeded.
                final String msg = saved == list.size() ? "已保存" + saved + "张图片到" + dir.getPath()
                        : "已保存" + saved + "张图片，" + (list.size() - saved) + "张下载失败";
                // Toasts must be shown on the main looper, so the message is posted there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showMessage(appContext, msg);
                    }
                });
            }
        }).start();
    }
}
