/*
 * Stand-in for MyOkHttp's request builder base (com.tsy.sdk.myokhttp.builder), not served by Maven
 * Central. Holds the url and the text parameters shared by PostBuilder and UploadBuilder, and sends
 * the built request on OkHttp's dispatcher, handing the reply to a JsonResponseHandler on the main
 * thread.
 */
package com.tsy.sdk.myokhttp.builder;

import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    final OkHttpClient client;
    String url;
    Object tag;
    // A repeated name keeps its first position and takes the last value.
    final Map<String, String> params = new LinkedHashMap<>();

    OkHttpRequestBuilder(OkHttpClient client) {
        this.client = client;
    }

    @SuppressWarnings("unchecked")
    T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T addParam(String key, String val) {
        params.put(key, val);
        return self();
    }

    /**
     * Sends the request with the given body. A missing or malformed url, or a body that cannot
     * be built, is reported to the handler as a failure with status 0.
     */
    void send(RequestBodyFactory bodyFactory, final JsonResponseHandler handler) {
        if (url == null) {
            fail(handler, 0, "url can not be null");
            return;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            fail(handler, 0, "invalid url: " + url);
            return;
        }
        RequestBody body;
        try {
            body = bodyFactory.create();
        } catch (IllegalArgumentException | IllegalStateException e) {
            fail(handler, 0, e.getMessage());
            return;
        }
        Request request = new Request.Builder()
                .url(httpUrl)
                .post(body)
                .tag(tag)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                fail(handler, 0, msg);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                String text;
                ResponseBody responseBody = response.body();
                try {
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    fail(handler, code, "fail read response body");
                    return;
                } finally {
                    response.close();
                }
                if (!response.isSuccessful()) {
                    fail(handler, code, "fail status=" + code);
                    return;
                }
                final JSONObject json;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    fail(handler, code, "fail parse jsonobject, body=" + text);
                    return;
                }
                succeed(handler, code, json);
            }
        });
    }

    private static void succeed(final JsonResponseHandler handler, final int code, final JSONObject json) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onSuccess(code, json);
            }
        });
    }

    private void fail(final JsonResponseHandler handler, final int code, final String msg) {
        LogUtils.w("request " + url + " failed: " + msg);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.onFailure(code, msg);
            }
        });
    }

    interface RequestBodyFactory {
        RequestBody create();
    }
}
