/*
 * Builds one shared Retrofit instance on first use and returns it on every later call. The
 * instance uses an OkHttp client with 10-second connect and read timeouts, RxJava 2 call adapters
 * and a Gson converter against BASE_URL.
 */
package com.example.why.leadingperson.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 网络请求：接口见 Api，返回 RxJava 的 Observable，Gson 解析
 */
public class RetrofitManager {

    private static final String BASE_URL = "https://api.example/";

    /**
     * Created lazily by create and then reused for the life of the process.
     */
    private static Retrofit retrofit;

    /**
     * Synchronized so two threads calling create at the same time cannot both build an instance.
     */
    public static synchronized Retrofit create() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
