/*
 * Stand-in for the itheima "okhttp3utils" course helper (itheima.okhttp3utils.ItHeiMaHttp), which
 * has no published Maven coordinates. A singleton: addParam collects form fields, post(url, callback)
 * sends them as a real okhttp3 form POST (the collected fields are used up by that request) and
 * calls the callback on the Android main thread.
 */
package itheima.okhttp3utils;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ItHeiMaHttp {

    private static ItHeiMaHttp sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new LinkedHashMap<>();

    private ItHeiMaHttp() {
    }

    public static synchronized ItHeiMaHttp getInstance() {
        if (sInstance == null) {
            sInstance = new ItHeiMaHttp();
        }
        return sInstance;
    }

    public ItHeiMaHttp addParam(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public void post(String url, final WSCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            if (e.getValue() != null) {
                body.add(e.getKey(), e.getValue());
            }
        }
        mParams.clear();
        Request request = new Request.Builder().url(url).post(body.build()).build();
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mHandler.post(() -> callBack.onFailure(call, e));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + call.request().url());
                    }
                    final String text = response.body().string();
                    mHandler.post(() -> callBack.deliver(call, text));
                } catch (final IOException e) {
                    mHandler.post(() -> callBack.onFailure(call, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
