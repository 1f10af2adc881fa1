/*
 * Stand-in for PickerView 1.0.x's TimePicker (org.jaaksi.pickerview.picker), not served by Maven
 * Central. A date picker whose type is a sum of TYPE_YEAR (1), TYPE_MONTH (2) and TYPE_DAY (4),
 * one wheel for each, within the range given to setRangDate (1900-01-01 to 2100-12-31 unless set),
 * starting at today. "确定" passes the chosen date (unpicked fields at their first value, time
 * 00:00) to the OnTimeSelectListener.
 */
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.widget.PickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePicker extends BasePicker {

    public static final int TYPE_YEAR = 0x01;
    public static final int TYPE_MONTH = 0x02;
    /**
     * Only year, month and day wheels exist in this stub, and any other bit in the type creates no
     * wheel. The library's TimePicker also offers wheels for the time of day.
     */
    public static final int TYPE_DAY = 0x04;

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private long start = millis(1900, 0, 1);
        private long end = millis(2100, 11, 31);
        private Interceptor interceptor;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setRangDate(long startDate, long endDate) {
            this.start = startDate;
            this.end = endDate;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public TimePicker create() {
            return new TimePicker(this);
        }

        private static long millis(int year, int month, int day) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month, day);
            return c.getTimeInMillis();
        }
    }

    private final OnTimeSelectListener listener;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final PickerView year;
    private final PickerView month;
    private final PickerView day;

    private TimePicker(Builder builder) {
        super(builder.context, builder.interceptor);
        listener = builder.listener;
        start.setTimeInMillis(builder.start);
        end.setTimeInMillis(builder.end);
        year = (builder.type & TYPE_YEAR) != 0 ? createPickerView(TYPE_YEAR) : null;
        month = (builder.type & TYPE_MONTH) != 0 ? createPickerView(TYPE_MONTH) : null;
        day = (builder.type & TYPE_DAY) != 0 ? createPickerView(TYPE_DAY) : null;

        Calendar now = Calendar.getInstance();
        if (now.before(start)) {
            now = (Calendar) start.clone();
        } else if (now.after(end)) {
            now = (Calendar) end.clone();
        }
        if (year != null) {
            year.setItems(start.get(Calendar.YEAR), end.get(Calendar.YEAR), "年");
            year.setValue(now.get(Calendar.YEAR));
            year.setOnValueChangedListener((p, o, n) -> updateRanges());
        }
        if (month != null) {
            month.setItems(1, 12, "月");
            month.setValue(now.get(Calendar.MONTH) + 1);
            month.setOnValueChangedListener((p, o, n) -> updateRanges());
        }
        if (day != null) {
            day.setItems(1, 31, "日");
            day.setValue(now.get(Calendar.DAY_OF_MONTH));
        }
        updateRanges();
    }

    /** Limits months and days to the range's ends and to the length of the chosen month. */
    private void updateRanges() {
        int y = year != null ? year.getValue() : start.get(Calendar.YEAR);
        boolean firstYear = y == start.get(Calendar.YEAR), lastYear = y == end.get(Calendar.YEAR);
        if (month != null) {
            month.setItems(firstYear ? start.get(Calendar.MONTH) + 1 : 1,
                    lastYear ? end.get(Calendar.MONTH) + 1 : 12, "月");
        }
        if (day != null) {
            int m = month != null ? month.getValue() - 1 : start.get(Calendar.MONTH);
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(y, m, 1);
            int min = firstYear && m == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
            int max = lastYear && m == end.get(Calendar.MONTH) ? end.get(Calendar.DAY_OF_MONTH)
                    : c.getActualMaximum(Calendar.DAY_OF_MONTH);
            day.setItems(min, max, "日");
        }
    }

    @Override
    protected void onConfirm() {
        Calendar c = Calendar.getInstance();
        c.clear();
        int y = year != null ? year.getValue() : start.get(Calendar.YEAR);
        int m = month != null ? month.getValue() - 1 : 0;
        int d = day != null ? day.getValue() : 1;
        c.set(y, m, d);
        if (listener != null) {
            listener.onTimeSelect(this, c.getTime());
        }
    }
}
