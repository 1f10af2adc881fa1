/*
 * Collects a date range and a daily time range through four text fields, each opening a picker
 * that writes its formatted value back into that field. confirm reads the texts, so an empty field
 * means that value was never picked. It returns the four values as extras with RESULT_OK.
 */
package com.example.why.leadingperson.activity.Activityregistration;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.utils.ToastUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择活动/课程的日期范围和每天的时间段，确定后交回
 * "start_date"、"end_date"（yyyy-MM-dd）与 "start_time"、"end_time"（HH:mm）
 */
public class DateTimeSelectActivity extends BaseActivity {

    private TextView tvStartDate, tvEndDate, tvStartTime, tvEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_time_select);
        ((TextView) findViewById(R.id.tv_title)).setText("选择时间");
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvStartDate.setOnClickListener(v -> pickDate(tvStartDate));
        tvEndDate.setOnClickListener(v -> pickDate(tvEndDate));
        tvStartTime.setOnClickListener(v -> pickTime(tvStartTime));
        tvEndTime.setOnClickListener(v -> pickTime(tvEndTime));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
    }

    private void pickDate(final TextView target) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        // The picker's month is zero-based, hence month + 1: month index 2 with day 5 ends in
        // "-03-05". The dialog opens on today's date.
        new DatePickerDialog(this, (view, year, month, day) ->
                target.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, day)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickTime(final TextView target) {
        Calendar c = Calendar.getInstance(Locale.CHINA);
        // Opens at the current time in 24-hour mode; hours and minutes are zero-padded to two
        // digits, so 9:05 shows as "09:05".
        new TimePickerDialog(this, (view, hour, minute) ->
                target.setText(String.format(Locale.CHINA, "%02d:%02d", hour, minute)),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    private void confirm() {
        String startDate = tvStartDate.getText().toString();
        String endDate = tvEndDate.getText().toString();
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        if (startDate.isEmpty() || endDate.isEmpty()) {
            ToastUtils.showMessage(this, "请选择开始和结束日期");
            return;
        }
        if (startTime.isEmpty() || endTime.isEmpty()) {
            ToastUtils.showMessage(this, "请选择开始和结束时间");
            return;
        }
        // Zero-padded yyyy-MM-dd strings sort in the same order as the dates they name, so string
        // comparison catches an end date before the start date. An equal date passes, and the two
        // times are not compared.
        if (endDate.compareTo(startDate) < 0) {
            ToastUtils.showMessage(this, "结束日期不能早于开始日期");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("start_date", startDate);
        bundle.putString("start_time", startTime);
        bundle.putString("end_date", endDate);
        bundle.putString("end_time", endTime);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The caller reads the four extras from the result intent; leaving through the back arrow
        // finishes without setting a result.
        setResult(RESULT_OK, intent);
        finish();
    }
}
