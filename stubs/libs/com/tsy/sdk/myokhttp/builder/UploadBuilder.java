/*
 * Stand-in for MyOkHttp's UploadBuilder (com.tsy.sdk.myokhttp.builder), not served by Maven
 * Central. Sends a multipart/form-data POST: the text parameters first, then each added file as a
 * file part named as given, with a content type guessed from the file name.
 */
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public class UploadBuilder extends OkHttpRequestBuilder<UploadBuilder> {

    private final List<String> fileNames = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    public UploadBuilder(OkHttpClient client) {
        super(client);
    }

    public UploadBuilder addFile(String name, File file) {
        fileNames.add(name);
        files.add(file);
        return this;
    }

    public void enqueue(JsonResponseHandler handler) {
        send(new RequestBodyFactory() {
            @Override
            public RequestBody create() {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> e : params.entrySet()) {
                    multipart.addFormDataPart(e.getKey(), e.getValue());
                }
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    if (type == null) {
                        type = "application/octet-stream";
                    }
                    multipart.addFormDataPart(fileNames.get(i), file.getName(),
                            RequestBody.create(MediaType.parse(type), file));
                }
                // Throws IllegalStateException when there is no part at all.
                return multipart.build();
            }
        }, handler);
    }
}
