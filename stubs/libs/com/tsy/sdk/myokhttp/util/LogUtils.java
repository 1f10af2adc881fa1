/*
 * Stand-in for MyOkHttp's LogUtils (com.tsy.sdk.myokhttp.util), not served by Maven Central.
 * Writes to android.util.Log under the tag "MyOkHttp".
 */
package com.tsy.sdk.myokhttp.util;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "MyOkHttp";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
