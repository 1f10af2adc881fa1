/*
 * Uploads one image file as a multipart "file" field with MyOkHttp and reports the outcome through
 * the callback interface. A server reply counts as success only when its JSON status is 1. The
 * data field is then handed back as the saved image path.
 */
package com.example.why.leadingperson.utils;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * 图片上传：上传到服务器，成功后交回服务器保存的路径
 */
public class ImageUploadHelper {

    /**
     * For each response, the handler calls exactly one of these two methods.
     */
    public interface callback {
        /**
         * @param code    服务器返回的 status
         * @param msg     服务器返回的 msg
         * @param imgUrl  服务器保存的图片路径
         */
        void onSucceed(int code, String msg, String imgUrl);

        void onFail(String msg);
    }

    public static void UpLoadImage(MyOkHttp myOkHttp, File file, final callback callback) {
        myOkHttp.upload()
                .url("http://api.example/Home/user/add_photos")
                .addFile("file", file)
                .enqueue(new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            int status = response.getInt("status");
                            String msg = response.getString("msg");
                            // Status 1 is the only success; any other value passes the server's
                            // msg to onFail.
                            if (status == 1) {
                                callback.onSucceed(status, msg, response.getString("data"));
                            } else {
                                callback.onFail(msg);
                            }
                        } catch (JSONException e) {
                            // A missing or mistyped status, msg or data field ends up here, so a
                            // reply without data is reported as a failure.
                            callback.onFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        callback.onFail(error_msg);
                    }
                });
    }
}
