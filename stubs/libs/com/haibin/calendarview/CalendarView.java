/*
 * Stand-in for CalendarView 3.x (com.haibin.calendarview.CalendarView), which Maven Central does
 * not serve. A plain month grid of the current month: a row of weekday names (Sunday first), then
 * one row per week; today's number is drawn in blue, and each day whose key (Calendar.toString(),
 * "yyyyMMdd") is in the map given to setSchemeDate gets a filled circle behind its number.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws only the current month, with no paging between months and no selection listeners, unlike
 * the library's CalendarView.
 */
public class CalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final float rowHeight;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = dp(40);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(dp(14));
        mark.setColor(0xFFFF9800);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Marks the days named by the map's keys; replaces the marks set before. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        invalidate();
    }

    /** Offset of the month's first day from Sunday, and the number of days, of the current month. */
    private int[] month() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        return new int[]{c.get(java.util.Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] m = month();
        int rows = 1 + (m[0] + m[1] + 6) / 7;
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, resolveSize((int) (rows * rowHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        int year = now.get(java.util.Calendar.YEAR);
        int month = now.get(java.util.Calendar.MONTH) + 1;
        int today = now.get(java.util.Calendar.DAY_OF_MONTH);
        int[] m = month();
        float cell = getWidth() / 7f;
        float baseline = rowHeight / 2 - (text.descent() + text.ascent()) / 2;
        text.setColor(0xFF888888);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cell * i + cell / 2, baseline, text);
        }
        for (int day = 1; day <= m[1]; day++) {
            int index = m[0] + day - 1;
            float cx = cell * (index % 7) + cell / 2;
            float top = rowHeight * (1 + index / 7);
            Calendar key = new Calendar();
            key.setYear(year);
            key.setMonth(month);
            key.setDay(day);
            // Only whether the key is present matters in this stub; the library also draws the
            // scheme text and colour carried by the mapped Calendar.
            boolean marked = schemes.containsKey(key.toString());
            if (marked) {
                canvas.drawCircle(cx, top + rowHeight / 2, Math.min(cell, rowHeight) * 0.4f, mark);
            }
            text.setColor(marked ? 0xFFFFFFFF : day == today ? 0xFF2196F3 : 0xFF333333);
            canvas.drawText(String.valueOf(day), cx, top + baseline, text);
        }
    }
}
