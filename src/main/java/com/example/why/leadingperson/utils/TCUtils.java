/*
 * Formats a count of seconds as hours, minutes and seconds, so 3725 becomes 01:02:05.
 */
package com.example.why.leadingperson.utils;

import java.util.Locale;

/**
 * 直播工具
 */
public class TCUtils {

    /**
     * 秒数格式化为 HH:mm:ss（直播时长）
     */
    public static String formattedTime(long second) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }
}
