/*
 * Stand-in for AndroidUtilCode 1.x (com.blankj.utilcode.util.TimeUtils): Maven Central serves only
 * the androidx-based 1.30.x, which does not fit this support-library app. The three time helpers
 * the app calls.
 */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static int getValueByCalendarField(long millis, int field) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        return cal.get(field);
    }
}
