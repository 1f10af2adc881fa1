/*
 * Looks up the system navigation_bar_height dimension by name and returns 0 instead of throwing
 * when the resource id cannot be found.
 */
package com.example.why.leadingperson.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 弹窗工具：底部弹窗显示在导航栏之上
 */
public class PopUtil {

    /**
     * 底部虚拟导航栏的高度（px），没有导航栏时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
