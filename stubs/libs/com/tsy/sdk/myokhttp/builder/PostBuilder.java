/*
 * Stand-in for MyOkHttp's PostBuilder (com.tsy.sdk.myokhttp.builder), not served by Maven Central.
 * Sends the parameters as an application/x-www-form-urlencoded POST, in the order they were added.
 */
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class PostBuilder extends OkHttpRequestBuilder<PostBuilder> {

    public PostBuilder(OkHttpClient client) {
        super(client);
    }

    /**
     * Replaces the parameters added so far with the entries of the map.
     */
    public PostBuilder params(Map<String, String> params) {
        this.params.clear();
        this.params.putAll(params);
        return this;
    }

    public PostBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void enqueue(JsonResponseHandler handler) {
        send(new RequestBodyFactory() {
            @Override
            public RequestBody create() {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
                return form.build();
            }
        }, handler);
    }
}
