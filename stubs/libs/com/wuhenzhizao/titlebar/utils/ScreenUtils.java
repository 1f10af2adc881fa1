/*
 * Stand-in for TitleBar 1.1.x (com.wuhenzhizao.titlebar.utils.ScreenUtils), not served by Maven
 * Central: the two screen helpers the app calls, from the display metrics.
 */
package com.wuhenzhizao.titlebar.utils;

import android.content.Context;

public class ScreenUtils {

    public static float dp2Px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
