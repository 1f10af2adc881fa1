/*
 * Lets the user pick a birth year between 100 years ago and the current year. The picker is
 * prefilled from the cached UserInfo when its year is a four-digit value in range, and otherwise
 * starts 30 years back. Submit returns the chosen year as a string under "age", while back returns
 * RESULT_CANCELED.
 */
package com.example.why.leadingperson.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.NumberPicker;

import com.example.why.leadingperson.R;
import com.example.why.leadingperson.app.MyApplication;
import com.example.why.leadingperson.base.BaseActivity;
import com.example.why.leadingperson.bean.UserInfo;

import java.util.Calendar;

/**
 * 修改年龄：选择出生年份（服务器的 year 字段存的是出生年份），提交后把 "age" 交回个人中心
 */
public class EditAgeActivity extends BaseActivity {

    private NumberPicker npYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_age);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        npYear = findViewById(R.id.np_year);
        // The range is thisYear-100 through thisYear. Wrapping is turned off, so scrolling stops
        // at both ends.
        npYear.setMinValue(thisYear - 100);
        npYear.setMaxValue(thisYear);
        npYear.setWrapSelectorWheel(false);
        // This is the default when no usable stored year exists.
        npYear.setValue(thisYear - 30);
        UserInfo userInfo = ((MyApplication) getApplication()).userInfo;
        // The regex rejects null-free blanks and non-numeric text, so parseInt below cannot throw.
        if (userInfo != null && userInfo.getYear() != null && userInfo.getYear().matches("\\d{4}")) {
            int year = Integer.parseInt(userInfo.getYear());
            // Out-of-range years are ignored rather than clamped, so the default stays.
            if (year >= npYear.getMinValue() && year <= thisYear) {
                npYear.setValue(year);
            }
        }
        findViewById(R.id.tv_back).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.tv_sumbit).setOnClickListener(v -> {
            Intent intent = new Intent();
            // Despite the key, the value is the birth year (for example "1990"), not an age.
            intent.putExtra("age", String.valueOf(npYear.getValue()));
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
