/*
 * Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.PhoneUtils): Maven Central serves only
 * the androidx-based 1.30.x, which does not fit this support-library app. call() dials the number
 * (ACTION_CALL, needs CALL_PHONE) from the application context, which the real library also finds
 * by itself, without an init call.
 */
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app().startActivity(intent);
    }

    static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
