/*
 * Stand-in for the iFlytek MSC SDK's SpeechUtility (com.iflytek.cloud), a cloud speech service
 * (not published on Maven) that gets a plain stand-in here: speech goes to the log, so there is
 * no service to sign in to. createUtility logs its parameters ("appid=…") and returns the
 * utility.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        if (Setting.showLog) {
            Log.d(SpeechSynthesizer.TAG, "createUtility " + params);
        }
        return utility;
    }
}
