/*
 * Stand-in for the iFlytek MSC SDK's SpeechError (com.iflytek.cloud), a cloud speech service (not
 * published on Maven) that gets a plain stand-in here. Speaking to the log cannot fail, so
 * onCompleted always receives null and no SpeechError is ever made.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private SpeechError() {
    }
}
