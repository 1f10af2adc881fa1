/*
 * Static helpers that turn Unix-second strings into formatted dates and count the days in a month;
 * both formatting overloads use SimpleDateFormat with the default time zone.
 */
package com.example.why.leadingperson.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * 从1970年 第几秒开始算时间 p:如 yyyy-MM-dd
     *
     * @param str
     * @param p   yyyy年MM月dd日  HH时mm分ss秒
     * @return
     */
    public static String chargeSecondsToNowTime(String str, String p) {
        // Long.parseLong throws NumberFormatException for a null, empty or non-numeric str.
        long lt = Long.parseLong(str);
        // 减去8小时
        lt = lt * 1000 - 28800000;
        Date date = new Date(lt);
        SimpleDateFormat sDateFormat = new SimpleDateFormat(p);
        String time = sDateFormat.format(date);
        return time;
    }

    public static String chargeSecondsToNowTime(String str, String p, boolean isUtc) {
        long lt = Long.parseLong(str);
        lt = lt * 1000;
        Date date = new Date(lt);
        SimpleDateFormat sDateFormat = new SimpleDateFormat(p);
        String time = sDateFormat.format(date);
        return time;
    }

    public static int getMonthOfDay(int year, int month) {
        int day = 0;
        boolean leayyear = false;
        if (((year % 4 == 0) && (year % 100 != 0))
                || (year % 400 == 0))
            leayyear = true;
        else
            leayyear = false;
        // Months outside 1 to 12 match no case and return 0; February has 29 days only in leap
        // years, e.g. 2000 is leap but 1900 is not.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                if (leayyear)
                    day = 29;
                else
                    day = 28;

        }

        return day;
    }

}
