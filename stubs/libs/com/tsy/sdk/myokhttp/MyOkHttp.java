/*
 * Stand-in for MyOkHttp (com.tsy.sdk.myokhttp, 1.1.x), a small wrapper around OkHttp 3 that is not
 * served by Maven Central. Only the members the app calls are here: post() for form requests and
 * upload() for multipart requests, both sent for real over OkHttp.
 */
package com.tsy.sdk.myokhttp;

import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.builder.UploadBuilder;

import okhttp3.OkHttpClient;

public class MyOkHttp {

    private static OkHttpClient sharedClient;

    private final OkHttpClient client;

    /**
     * Uses one OkHttpClient shared by every MyOkHttp made this way.
     */
    public MyOkHttp() {
        this(sharedClient());
    }

    public MyOkHttp(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        this.client = client;
    }

    private static synchronized OkHttpClient sharedClient() {
        if (sharedClient == null) {
            sharedClient = new OkHttpClient();
        }
        return sharedClient;
    }

    public PostBuilder post() {
        return new PostBuilder(client);
    }

    public UploadBuilder upload() {
        return new UploadBuilder(client);
    }
}
