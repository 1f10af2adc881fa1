/*
 * Converts whole dp to px by adding 0.5 before truncating, so 3dp at density 1.5 gives 5.
 */
package com.example.why.leadingperson.utils;

import android.content.Context;

/**
 * 设备相关的尺寸换算
 */
public class DeviceUtil {

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
