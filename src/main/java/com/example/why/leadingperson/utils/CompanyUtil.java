/*
 * Converts dp to px, rounding half away from zero, so -1.3dp at density 2 becomes -3.
 */
package com.example.why.leadingperson.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class CompanyUtil {

    /**
     * dp 转 px，负数（条目重叠）同样换算
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + (dpValue < 0 ? -0.5f : 0.5f));
    }
}
