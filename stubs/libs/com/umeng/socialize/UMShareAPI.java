/*
 * Stand-in for the Umeng Share SDK's UMShareAPI (com.umeng.socialize), a share service that gets a
 * plain stand-in here. No share app is ever started (see ShareAction), so there is no result for
 * onActivityResult to pass on.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
