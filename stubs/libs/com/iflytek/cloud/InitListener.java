/*
 * Stand-in for the iFlytek MSC SDK's InitListener (com.iflytek.cloud), a cloud speech service
 * (not published on Maven) that gets a plain stand-in here. Called on the main thread once the
 * synthesizer is ready; code 0 means success.
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
