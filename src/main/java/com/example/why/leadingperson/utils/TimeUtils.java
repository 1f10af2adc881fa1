/*
 * Time helpers for the current time, duration strings, parsing to epoch seconds and relative
 * labels for lists. All of them use the device's default locale and time zone.
 */
package com.example.why.leadingperson.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 按格式取当前时间，如 "HH:mm:ss"
     */
    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * "HH:mm:ss"（或 "mm:ss"）形式的时长换算成秒数
     */
    public static long getSecond(String time) {
        long second = 0;
        // Each colon-separated part multiplies the running total by 60 before it is added, so
        // 01:02:05 gives 3725 and 02:05 gives 125; a non-numeric part throws
        // NumberFormatException.
        for (String part : time.trim().split(":")) {
            second = second * 60 + Long.parseLong(part.trim());
        }
        return second;
    }

    /**
     * 按格式解析时间字符串，返回时间戳（秒），解析不了返回 0
     */
    public static long getTimeStamp(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 时间戳（秒或毫秒）转换成列表里显示的时间：刚刚、x分钟前、x小时前、昨天 HH:mm、
     * 今年的显示 MM-dd HH:mm，更早的显示 yyyy-MM-dd
     */
    public static String getShownTime(String timeStamp) {
        long time = Long.parseLong(timeStamp.trim());
        // 13 位是毫秒，10 位是秒
        if (time < 100000000000L) {
            time = time * 1000;
        }
        long now = System.currentTimeMillis();
        long diff = now - time;
        // A future timestamp gives a negative gap and also lands here.
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            // Less than an hour shows whole minutes, so a 125-second gap gives 2分钟前.
            return diff / (60 * 1000L) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        // Anything since today's midnight shows whole hours; "yesterday" below means the 24 hours
        // before that midnight.
        if (time >= todayStart) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        Date date = new Date(time);
        if (time >= todayStart - 24 * 60 * 60 * 1000L) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Older than yesterday: the same calendar year shows month, day and time, and other years
        // show only the date.
        if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
