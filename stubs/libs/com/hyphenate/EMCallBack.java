/*
 * Stand-in for the Hyphenate (EaseMob) IM SDK's EMCallBack (com.hyphenate), a cloud IM service
 * that gets a plain in-memory stand-in here. The client calls it from its background thread.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
