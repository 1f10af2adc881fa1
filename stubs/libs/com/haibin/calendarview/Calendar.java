/*
 * Stand-in for CalendarView 3.x (com.haibin.calendarview.Calendar), which Maven Central does not
 * serve. One day of the calendar: year, month (1-12, as the library counts) and day; toString
 * gives "yyyyMMdd", the key setSchemeDate's map is looked up by.
 */
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Holds only the date; the library's Calendar also carries a scheme text and colour.
 */
public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
